/*
 * Edits one invoice script record in a form window. It creates a blank record when none is given
 * and treats it as an insert while its code is unset. The constructor sets the caption and
 * defaults, binds the form with a code lookup list and marks the required fields. Confirm checks
 * and saves, then closes and announces the saved entity on the global bus, while preview renders
 * an invoice from the current values. Check failures from either path appear as warnings and leave
 * the form open.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NnracunSkripte;
import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class InvoiceScriptFormPresenter extends BasePresenter {

	private InvoiceScriptFormView view;
	private RacunSkripte racunSkripte;
	private boolean insertOperation;

	public InvoiceScriptFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceScriptFormView view, RacunSkripte racunSkripte) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The insert flag is fixed here, so choosing a code in the form later does not turn an
		// insert into an update.
		this.racunSkripte = racunSkripte != null ? racunSkripte : new RacunSkripte();
		this.insertOperation = this.racunSkripte.getSifra() == null;
		init();
	}
	
	private void init() {
		// setDefaultValues must come before view.init so the bound fields show the defaults, and
		// setRequiredFields must follow it because the fields exist only after init.
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(racunSkripte, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		// For example, the translated TEMPLATE_NS text, then " - ", then the translated INSERT_V
		// or EDIT_V text.
		String caption = getProxy().getTranslation("TEMPLATE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only an unset active flag on a new record is defaulted to YES; an edited record keeps
		// its value.
		if(racunSkripte.getAct() == null) {
			racunSkripte.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Offers every NnracunSkripte entry, by its "opis" value, as a choice for the sifra field.
		dataSourceMap.put("sifra", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(
				NnracunSkripte.class, "opis", true), NnracunSkripte.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setSkriptaFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceScriptPreviewEvent event) {
		try {
			// The invoice is built from the record bound to the form, so a preview reflects edits
			// before they are stored.
			String invoice = getEjbProxy().getInvoiceScript().getInvoiceFromRacunSkripte(getMarinaProxy(), racunSkripte, racunSkripte.getIdSaldkont());
			// The text window is 400 by 400 and not enabled, with no id or text caption.
			view.showSimpleTextFormView(null, getProxy().getTranslation("PREVIEW_NS"), null, invoice, 400, 400, false);
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}	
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
			getEjbProxy().getInvoiceScript().checkAndInsertOrUpdateRacunSkripte(getProxy().getMarinaProxy(), racunSkripte, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// This is posted only after the save succeeded and the window closed, and it carries
			// the saved record to any global subscriber.
			getGlobalEventBus().post(new InvoiceEvents.InvoiceScriptWriteToDBSuccessEvent().setEntity(racunSkripte));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
