/*
 * Drives the edit window for one Saldkont. The constructor titles and initialises the view, marks
 * the date as required, and enables each field according to the user's rights and the stored
 * settings. It then waits for button events from the view. Confirm sends the bean to the back-end
 * check-and-update call; on success the presenter notifies the user, posts
 * SaldkontWriteToDBSuccessEvent on the global bus and closes the window, while a CheckException
 * leaves the window open and shows its message as a warning. Cancel closes the window without
 * saving.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SaldkontFormPresenter extends BasePresenter {
	
	private SaldkontFormView view;
	private Saldkont saldkont;

	public SaldkontFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SaldkontFormView view, Saldkont saldkont) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkont = saldkont;
		// init runs inside the constructor, so the view must be ready to build its fields as soon
		// as the presenter exists.
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// No data-source map is given. The required-field and enabled-field calls that follow need
		// the fields that view.init creates.
		view.init(saldkont, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		// A caption such as "<translated title> - <invoice number>"; a null invoice number becomes
		// empty, leaving the caption ending in " - ".
		return new StringBuilder(String.valueOf(getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS"))).append(" - ")
				.append(StringUtils.emptyIfNull(saldkont.getNRacuna())).toString();
	}
	
	private void setRequiredFields() {
		view.setDatumFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSaldkontEditData = getProxy().doesUserHaveRight(RightsPravica.SALDKONT_EDIT_DATA);
		// Reads the tax-period lock date from the settings; it is null when no such date is
		// stored.
		Date taxPeriodLockDate = getEjbProxy().getSettings().getCustomNastavitevDate("MARINA", SNastavitveSekcija.KNJIZENJE.getName(), 
				SNastavitveNaziv.ZAKLJUCEKDDV.getName(), null);
		// The date stays editable only if the user holds SPRDATRAC and either there is no lock
		// date or the document's date falls after the lock date, comparing dates without time.
		view.setDatumFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC) && 
				(Objects.isNull(taxPeriodLockDate) || Utils.isAfterWithoutTimeInstance(saldkont.getDatum(), taxPeriodLockDate)));
		view.setDatumValutacijeFieldEnabled(hasRightSaldkontEditData);
		view.setDatumOrgFieldEnabled(hasRightSaldkontEditData);
		// The document number is editable only with the edit-data right and only when the
		// configured fiscalization type resolves to unknown.
		view.setNlistineFieldEnabled(hasRightSaldkontEditData && 
				FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false)).isUnknown());
		view.setPurchaseOrderNumberFieldEnabled(hasRightSaldkontEditData);
		view.setKomentarFieldEnabled(hasRightSaldkontEditData);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndUpdateSaldkontAndDependentData();
	}

	private void tryToCheckAndUpdateSaldkontAndDependentData() {
		try {
			// A CheckException from any step stops the chain, so no notification, event or close
			// follows it.
			checkAndUpdateSaldkontAndDependentData();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndUpdateSaldkontAndDependentData() throws CheckException {
		getEjbProxy().getSaldkont().checkAndUpdateSaldkontAndDependentData(getMarinaProxy(), saldkont);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// The event is posted only after the back-end update returns, so global listeners see only
		// a saved entity.
		getGlobalEventBus().post(new InvoiceEvents.SaldkontWriteToDBSuccessEvent().setEntity(saldkont));
		view.closeView();
	}
}
