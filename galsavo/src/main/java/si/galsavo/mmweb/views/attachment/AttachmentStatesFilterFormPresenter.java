/*
 * Filter popup for attachment states that owns a fresh VNnpriklj filter bean. The constructor
 * fills in defaults, has the view build the form, and adds a hardware-state field when the
 * metering system is online. Each change to the type, occupied or hardware-state field posts a
 * refresh event on the presenter bus. The handler for that event closes the popup and republishes
 * the event on the global bus. Callers read the chosen filter through
 * getAttachmentStatesFilterData.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AttachmentStatesFilterFormPresenter extends BasePresenter {

	private AttachmentStatesFilterFormView view;
	private VNnpriklj attachmentStatesFilterData;
	/**
	 * Starts false by default and is set only after init, so field events fired while the form is
	 * built are ignored.
	 */
	private boolean viewInitialized;
	
	public AttachmentStatesFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AttachmentStatesFilterFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.attachmentStatesFilterData = new VNnpriklj();
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SEARCH_NS"));
		setDefaultFieldValues();
		view.init(attachmentStatesFilterData, getDataSourceMap());
		addOrReplaceComponents();
	}
	
	private void setDefaultFieldValues() {
		// The bean is new, so each blank or null check applies its default: electricity type,
		// occupied taken from the marina setting (false when unset), and hardware state false.
		if(StringUtils.isBlank(attachmentStatesFilterData.getOznakaFilter())) {
			attachmentStatesFilterData.setOznakaFilter(Npriklj.NprikljType.ELECTRICITY.getCode());
		}
		if(Objects.isNull(attachmentStatesFilterData.getOccupied())) {
			attachmentStatesFilterData.setOccupied(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_ONLY_OCCUPIED_METERS_ON_GRAPHICAL_VIEW, false));
		}
		if(Objects.isNull(attachmentStatesFilterData.getHardwareState())) {
			attachmentStatesFilterData.setHardwareState(false);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Type options come in the user's locale as name/value pairs for the oznakaFilter field.
		dataSourceMap.put("oznakaFilter", new ListDataSource<>(Npriklj.NprikljType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		// The hardware-state field is added only when the online metering system is in use.
		if(getEjbProxy().getAttachments().isOnlineMeteringSystem()) {
			view.addHardwareStateField();
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) { return; }
		// Property ids are compared after trimming; changes to other fields post no refresh.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "oznakaFilter")) {
			doActionOnOznakaFilterFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "occupied")) {
			doActionOnOccupieFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "hardwareState")) {
			doActionOnHardwareStateFieldValueChange();
		}
	} 
	
	private void doActionOnOznakaFilterFieldValueChange() {
		sendEventForLocalAttachmentStatesRefresh();
	}
	
	private void sendEventForLocalAttachmentStatesRefresh() {
		// The false argument is passed to the refresh event; it is posted on the presenter bus, and
		// the handler below closes the popup and forwards it to the global bus.
		getPresenterEventBus().post(new AttachmentEvents.RefreshAttachmentsStateEvent(false));
	}

	private void doActionOnOccupieFieldValueChange() {
		sendEventForLocalAttachmentStatesRefresh();
	}
	
	private void doActionOnHardwareStateFieldValueChange() {
		sendEventForLocalAttachmentStatesRefresh();
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.RefreshAttachmentsStateEvent event) {
		// The popup closes before the event is republished, so listeners on the global bus run
		// with it already closed.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	public AttachmentStatesFilterFormView getView() {
		return view;
	}
	
	public VNnpriklj getAttachmentStatesFilterData() {
		return attachmentStatesFilterData;
	}
	
}
