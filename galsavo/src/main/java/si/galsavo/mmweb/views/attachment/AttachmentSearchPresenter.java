/*
 * Builds the attachment search window and its results table around one shared VNnpriklj filter
 * bean. The constructor resolves a berth from the bean, fills in default filter values, has the
 * view build its form from the bean and the lookup lists, then adds the table and runs a first
 * search. The view's form and the table presenter both hold the same bean, so values typed into
 * the form are the ones the table searches with. Later work comes only from presenter-bus events:
 * field changes (PC version only, and only after construction) and the search button rerun the
 * search, and the clear button empties fields.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AttachmentSearchPresenter extends BasePresenter {
	
	private AttachmentSearchView view;
	private AttachmentTablePresenter attachmentTablePresenter;
	
	private VNnpriklj nnprikljFilterData;
	private Nnprivez nnprivez;
	/**
	 * False while init runs, so any field-change events fired while the form is being built do not
	 * start extra searches.
	 */
	private boolean viewInitialized;

	public AttachmentSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AttachmentSearchView view, VNnpriklj nnprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprikljFilterData = nnprikljFilterData;
		// The berth may stay null when the filter carries no berth id; the caption, the default
		// category and the enabling of the connection checkboxes all test it for null.
		this.nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, getFirstBerthId());
		viewInitialized = false;
		// The flag is set only after init returns, so the field-change handler ignores everything
		// init triggers.
		init();
		viewInitialized  = true;
	}
	
	/**
	 * A single idPrivez wins over the list; for example, with idPrivez null and list [17, 23] this
	 * returns 17, and with neither set it returns null.
	 */
	private Long getFirstBerthId() {
		if(Objects.nonNull(nnprikljFilterData.getIdPrivez())) {
			return nnprikljFilterData.getIdPrivez();
		} else if(Utils.isNotNullOrEmpty(nnprikljFilterData.getIdPrivezList())) {
			return nnprikljFilterData.getIdPrivezList().get(0);
		}
		return null;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must be written into the bean before view.init binds the form to it, or the
		// fields would open empty.
		setDefaultFilterValues();
		view.init(nnprikljFilterData, getDataSourceMap());
		// Runs after view.init because the location field is inserted into a row that view.init
		// creates.
		addOrReplaceComponents();
		// Runs after the location field may have been added, so isLocationFieldInitialized sees
		// it.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * For a berth named "A12" the caption is the translated text followed by " - A12"; with no
	 * berth or a blank name the translation stands alone.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("ATTACHMENT_METERS");
		if(Objects.nonNull(nnprivez)
				&& StringUtils.isNotBlank(nnprivez.getNPriveza())) {
			caption += " - " +  nnprivez.getNPriveza();
		}
		return caption;
	}
	
	private void setDefaultFilterValues() {
		// The user's current location is filled in only with the locations module on and no
		// location already chosen.
		if(Objects.isNull(nnprikljFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nnprikljFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// The berth's category is copied only when berth connections are requested and no category
		// is set yet.
		if(Objects.nonNull(nnprivez) && Utils.getPrimitiveFromBoolean(nnprikljFilterData.getBerthConnections())
				&& Objects.isNull(nnprikljFilterData.getNnprivezKategorija())) {
			nnprikljFilterData.setNnprivezKategorija(nnprivez.getKategorija());
		}
		// Dock connections always mirror the berth connections flag, whatever either held before.
		nnprikljFilterData.setDockConnections(nnprikljFilterData.getBerthConnections());
	}

	/**
	 * Keys are form property ids; the view's field creator uses the list under a key for the field
	 * with that id.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("dockCode", 
				new ListDataSource<Nnpomol>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class, "naziv", true), Nnpomol.class));
		dataSourceMap.put("oznaka", 
				new ListDataSource<Npriklj>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Npriklj.class, "act", YesNoKey.YES.engVal(), false, "opis", true), Npriklj.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		// The table presenter gets the same bean instance, so it searches with whatever the form
		// currently holds.
		attachmentTablePresenter = view.addAttachmentTable(getProxy(), nnprikljFilterData);
		attachmentTablePresenter.goToFirstPageAndSearch();
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addLocationField();
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field can only be changed by users holding the SWITCH_LOCATION right.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);	
		}
		view.setNnprivezNPrivezaFieldEnabled(true);
		// Both connection checkboxes are usable only when a berth was resolved in the constructor.
		boolean isBerthFieldInitialized = Objects.nonNull(nnprivez);
		view.setDockConnectionsFieldEnabled(isBerthFieldInitialized);
		view.setBerthConnectionsFieldEnabled(isBerthFieldInitialized);
	}
	
	private void setFieldsVisibility() {
		VNnpriklj vRocneOdcitke = nnprikljFilterData;
		// The berth-name field is hidden when a single berth id is fixed in the filter, since that
		// id already selects the berth.
		view.setNnprivezNPrivezaFieldVisible(Objects.isNull(vRocneOdcitke.getIdPrivez()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) { return; }
		// Only the PC version searches on every field change; otherwise a search waits for the
		// search button.
		if(getProxy().isPcVersion()) {
			refreshAndShowResults();
		}
	}

	private void refreshAndShowResults() {
		attachmentTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshAndShowResults();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFields();
	}

	private void clearAllFields() {
		// Location is cleared only where the user could have changed it; the connection checkboxes
		// and the free field are left as they are.
		if(view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.clearNnlocationFieldValue();
		}
		view.clearDockCodeFieldValue();
		view.clearNnprivezNNprivezaFieldValue();
		view.clearOpisFieldValue();
		view.clearOznakaFieldValue();
		view.clearExtIdFieldValue();
	}
	
	public AttachmentTablePresenter getAttachmentTablePresenter() {
		return attachmentTablePresenter;
	}
	
	public VNnpriklj getVNnprikljFilterData() {
		return nnprikljFilterData;
	}
	
	public AttachmentSearchView getView() {
		return view;
	}
	
}
