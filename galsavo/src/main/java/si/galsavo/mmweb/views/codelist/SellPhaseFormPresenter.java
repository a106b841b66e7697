/*
 * Runs the insert-or-edit form for one NnsellPhase. A null sifra means a new record: the caption
 * says insert, akt defaults to YES, and sifra stays editable. For an existing record sifra is
 * locked. On confirm the enquiry service checks and saves the bean; a CheckException becomes a
 * warning and leaves the window open. On success it shows a notice, closes the window and posts an
 * event carrying the entity on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SellPhaseFormPresenter extends BasePresenter {
	
	private SellPhaseFormView view;
	private NnsellPhase sellPhase;
	/**
	 * Set once in the constructor from whether sifra is null, and never recomputed afterwards.
	 */
	private boolean insertOperation;
	
	public SellPhaseFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SellPhaseFormView view, NnsellPhase sellPhase) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sellPhase = sellPhase;
		this.insertOperation = Objects.isNull(sellPhase.getSifra());		
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		
		setDefaultValues();
		// Passes null for the data source map.
		view.init(sellPhase, null);
		// Required marks and the enabled state are set after view.init, since they act on fields
		// the view creates there.
		setRequiredFields();		
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		// The caption is the SELL_PHASE translation, then " - ", then the INSERT_V or EDIT_V
		// translation. String.valueOf turns a null first translation into the text "null" instead
		// of throwing.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("SELL_PHASE"))).append(" - ").toString();
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Edits keep the stored akt value, even when it is blank.
		if(!insertOperation) {
			return;
		}
		
		if(StringUtils.isBlank(sellPhase.getAkt())) {
			sellPhase.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateSellPhase();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());			
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSellPhase() throws CheckException {
		// If this throws, none of the next steps run: no notice is shown, the window stays open
		// and no event is posted.
		getEjbProxy().getEnquiry().checkAndInsertOrUpdateNnsellPhase(getMarinaProxy(), sellPhase, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus only after the save succeeded and the window closed.
		getGlobalEventBus().post(new EnquiryEvents.SellPhaseWriteToDBSuccessEvent().setEntity(sellPhase));
	}
}
