package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.List;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerViewImpl;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFieldFormPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFieldFormViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFormPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckFormViewImpl;
import si.galsavo.mmweb.views.codelist.DuplicateCheckManagerPresenter;
import si.galsavo.mmweb.views.codelist.DuplicateCheckManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateMaterialManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateServiceFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateServiceFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateServiceManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateServiceManagerViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyListFormPresenter;
import si.galsavo.mmweb.views.currency.CurrencyListFormViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyListManagerPresenter;
import si.galsavo.mmweb.views.currency.CurrencyListManagerViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyRateFormPresenter;
import si.galsavo.mmweb.views.currency.CurrencyRateFormViewImpl;
import si.galsavo.mmweb.views.currency.CurrencyRateManagerPresenter;
import si.galsavo.mmweb.views.currency.CurrencyRateManagerViewImpl;
import si.galsavo.mmweb.views.file.FileSystemDataTransferFormPresenter;
import si.galsavo.mmweb.views.file.FileSystemDataTransferFormViewImpl;
import si.galsavo.mmweb.views.guests.CheckoutFormPresenter;
import si.galsavo.mmweb.views.guests.CheckoutFormViewImpl;
import si.galsavo.mmweb.views.guests.ExportToAjpesFormPresenter;
import si.galsavo.mmweb.views.guests.ExportToAjpesFormViewImpl;
import si.galsavo.mmweb.views.guests.PersonFormPresenter;
import si.galsavo.mmweb.views.guests.PersonFormViewImpl;
import si.galsavo.mmweb.views.guests.PersonManagerPresenter;
import si.galsavo.mmweb.views.guests.PersonManagerViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationFormPresenter;
import si.galsavo.mmweb.views.guests.RegistrationFormViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationManagerPresenter;
import si.galsavo.mmweb.views.guests.RegistrationManagerViewImpl;
import si.galsavo.mmweb.views.guests.RegistrationSearchPresenter;
import si.galsavo.mmweb.views.guests.RegistrationSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerSelectFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerSelectFormViewImpl;
import si.galsavo.mmweb.views.najave.CranePlanningCreateOptionsPresenter;
import si.galsavo.mmweb.views.najave.CranePlanningCreateOptionsViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthTypeFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthTypeFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthTypeManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthTypeManagerViewImpl;
import si.galsavo.mmweb.views.plusmarine.FobReaderFormPresenter;
import si.galsavo.mmweb.views.plusmarine.FobReaderFormViewImpl;
import si.galsavo.mmweb.views.plusmarine.NcardReaderFormPresenter;
import si.galsavo.mmweb.views.plusmarine.NcardReaderFormViewImpl;
import si.galsavo.mmweb.views.plusmarine.NcardReaderManagerPresenter;
import si.galsavo.mmweb.views.plusmarine.NcardReaderManagerViewImpl;
import si.galsavo.mmweb.views.query.QueryParameterInsertFormPresenter;
import si.galsavo.mmweb.views.query.QueryParameterInsertFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentApplyFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentApplyFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceCheckFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCheckFormViewImpl;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrFormPresenter;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrFormViewImpl;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrManagerPresenter;
import si.galsavo.mmweb.views.statistics.BerthIncomeInstrManagerViewImpl;
import si.galsavo.mmweb.views.user.SubuserManagerPresenter;
import si.galsavo.mmweb.views.user.SubuserManagerViewImpl;
import si.galsavo.mmweb.views.user.UserLogManagerPresenter;
import si.galsavo.mmweb.views.user.UserLogManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

// Builds views together with their presenters and shows them in windows.
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showDuplicateCheckFormView(EventBus globalEventBus, DuplicateCheck duplicateCheck) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckFormViewImpl duplicateCheckFormViewImpl = new DuplicateCheckFormViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckFormPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckFormViewImpl, duplicateCheck);
		windowManager.showWindow(duplicateCheckFormViewImpl);
	}
	
	public void showDuplicateCheckManagerView(EventBus globalEventBus, DuplicateCheck duplicateCheckFilterData) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckManagerViewImpl duplicateCheckManagerViewImpl = new DuplicateCheckManagerViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckManagerPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckManagerViewImpl, duplicateCheckFilterData);
		windowManager.showWindow(duplicateCheckManagerViewImpl);
	}
	
	public void showDuplicateCheckFieldFormView(EventBus globalEventBus, DuplicateCheckField duplicateCheckField) {
		final EventBus localEventBus = new EventBus();
		final DuplicateCheckFieldFormViewImpl duplicateCheckFieldFormViewImpl = new DuplicateCheckFieldFormViewImpl(localEventBus, proxyViewData);
		new DuplicateCheckFieldFormPresenter(globalEventBus, localEventBus, proxyData, duplicateCheckFieldFormViewImpl, duplicateCheckField);
		windowManager.showWindow(duplicateCheckFieldFormViewImpl);
	}
	
	public void showReservationCharterManagerView(EventBus globalEventBus, VRezervacije rezervacijeFilterData) {
		final EventBus localEventBus = new EventBus();
		final ReservationCharterManagerViewImpl reservationCharterManagerViewImpl = new ReservationCharterManagerViewImpl(localEventBus, proxyViewData);
		new ReservationCharterManagerPresenter(globalEventBus, localEventBus, proxyData, reservationCharterManagerViewImpl, rezervacijeFilterData);
		windowManager.showWindow(reservationCharterManagerViewImpl);
	}
	
	public void showReservationCharterQuickOptionsView(EventBus globalEventBus, Long idRezervacije) {
		final EventBus localEventBus = new EventBus();
		final ReservationCharterQuickOptionsViewImpl reservationCharterQuickOptionsViewImpl = new ReservationCharterQuickOptionsViewImpl(localEventBus, proxyViewData);
		final ReservationCharterQuickOptionsPresenter rqoPresenter = new ReservationCharterQuickOptionsPresenter(globalEventBus, localEventBus,
				proxyData, reservationCharterQuickOptionsViewImpl, idRezervacije);
		windowManager.showWindow(reservationCharterQuickOptionsViewImpl);
		rqoPresenter.closeViewIfNoOptionIsVisible();
	}
	
	public void showNcardReaderFormView(EventBus globalEventBus, NcardReader ncardReader) {
		final EventBus localEventBus = new EventBus();
		final NcardReaderFormViewImpl ncardReaderFormViewImpl = new NcardReaderFormViewImpl(localEventBus, proxyViewData);
		new NcardReaderFormPresenter(globalEventBus, localEventBus, proxyData, ncardReaderFormViewImpl, ncardReader);
		windowManager.showWindow(ncardReaderFormViewImpl);
	}
	
	public void showNcardReaderManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final NcardReaderManagerViewImpl ncardReaderManagerViewImpl = new NcardReaderManagerViewImpl(localEventBus, proxyViewData);
		new NcardReaderManagerPresenter(globalEventBus, localEventBus, proxyData, ncardReaderManagerViewImpl);
		windowManager.showWindow(ncardReaderManagerViewImpl);
	}
	
	public void showFobReaderFormView(EventBus globalEventBus, Nuser nuser) {
		final EventBus localEventBus = new EventBus();
		final FobReaderFormViewImpl fobReaderFormViewImpl = new FobReaderFormViewImpl(localEventBus, proxyViewData);
		new FobReaderFormPresenter(globalEventBus, localEventBus, proxyData, fobReaderFormViewImpl, nuser);
		windowManager.showWindow(fobReaderFormViewImpl);
	}

	public void showBerthIncomeInstrManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final BerthIncomeInstrManagerViewImpl berthIncomeInstrManagerViewImpl = new BerthIncomeInstrManagerViewImpl(localEventBus, proxyViewData);
		new BerthIncomeInstrManagerPresenter(globalEventBus, localEventBus, proxyData, berthIncomeInstrManagerViewImpl);
		windowManager.showWindow(berthIncomeInstrManagerViewImpl);
	}
	
	public void showBerthIncomeInstrFormView(EventBus globalEventBus, BerthIncomeInstr berthIncomeInstr) {
		final EventBus localEventBus = new EventBus();
		final BerthIncomeInstrFormViewImpl berthIncomeInstrFormViewImpl = new BerthIncomeInstrFormViewImpl(localEventBus, proxyViewData);
		new BerthIncomeInstrFormPresenter(globalEventBus, localEventBus, proxyData, berthIncomeInstrFormViewImpl, berthIncomeInstr);
		windowManager.showWindow(berthIncomeInstrFormViewImpl);
	}
	
	public void showServiceCheckFormView(EventBus globalEventBus, List<MStoritve> services) {
		final EventBus localEventBus = new EventBus();
		final ServiceCheckFormViewImpl serviceCheckFormViewImpl = new ServiceCheckFormViewImpl(localEventBus, proxyViewData);
		new ServiceCheckFormPresenter(globalEventBus, localEventBus, proxyData, serviceCheckFormViewImpl, services);
	}
	
	public void showOwnerSelectView(EventBus globalEventBus, Long idKupca, String caption) {
		final EventBus localEventBus = new EventBus();
		final OwnerSelectFormViewImpl ownerSelectFormViewImpl = new OwnerSelectFormViewImpl(localEventBus, proxyViewData);
		new OwnerSelectFormPresenter(globalEventBus, localEventBus, proxyData, ownerSelectFormViewImpl, idKupca, caption);
		windowManager.showWindow(ownerSelectFormViewImpl);
	}
	
	public void showBerthTypeManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final BerthTypeManagerViewImpl berthTypeManagerViewImpl = new BerthTypeManagerViewImpl(localEventBus, proxyViewData);
		new BerthTypeManagerPresenter(globalEventBus, localEventBus, proxyData, berthTypeManagerViewImpl);
		windowManager.showWindow(berthTypeManagerViewImpl);
	}
	
	public void showBerthTypeFormView(EventBus globalEventBus, NnprivezType nnprivezType) {
		final EventBus localEventBus = new EventBus();
		final BerthTypeFormViewImpl berthTypeFormViewImpl = new BerthTypeFormViewImpl(localEventBus, proxyViewData);
		new BerthTypeFormPresenter(globalEventBus, localEventBus, proxyData, berthTypeFormViewImpl, nnprivezType);
		windowManager.showWindow(berthTypeFormViewImpl);
	}
	
	public void showFileSystemDataTransferFormView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final FileSystemDataTransferFormViewImpl fileSystemDataTransferFormViewImpl = new FileSystemDataTransferFormViewImpl(localEventBus, proxyViewData);
		new FileSystemDataTransferFormPresenter(globalEventBus, localEventBus, proxyData, fileSystemDataTransferFormViewImpl);
		windowManager.showWindow(fileSystemDataTransferFormViewImpl);
	}
	
	public void showPersonManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, VOsebe personFilterData) {
		final EventBus localEventBus = new EventBus();
		final PersonManagerViewImpl personManagerViewImpl = new PersonManagerViewImpl(localEventBus, proxyViewData);
		new PersonManagerPresenter(globalEventBus, localEventBus, proxyData, personManagerViewImpl, showConfirmSelectionOption, personFilterData);
		windowManager.showWindow(personManagerViewImpl);
	}
	
	public void showPersonFormView(EventBus globalEventBus, Osebe person) {
		final EventBus localEventBus = new EventBus();
		final PersonFormViewImpl personFormViewImpl = new PersonFormViewImpl(localEventBus, proxyViewData);
		new PersonFormPresenter(globalEventBus, localEventBus, proxyData, personFormViewImpl, person);
		windowManager.showWindow(personFormViewImpl);
	}
	
	public void showRegistrationManagerView(EventBus globalEventBus, VPrijave regFilterData) {
		final EventBus localEventBus = new EventBus();
		final RegistrationManagerViewImpl registrationManagerViewImpl = new RegistrationManagerViewImpl(localEventBus, proxyViewData);
		new RegistrationManagerPresenter(globalEventBus, localEventBus, proxyData, registrationManagerViewImpl, regFilterData);
		windowManager.showWindow(registrationManagerViewImpl);
	}
	
	public void showRegistrationSearchView(EventBus globalEventBus, VPrijave regFilterData) {
		final EventBus localEventBus = new EventBus();
		final RegistrationSearchViewImpl registrationSearchViewImpl = new RegistrationSearchViewImpl(localEventBus, proxyViewData);
		new RegistrationSearchPresenter(globalEventBus, localEventBus, proxyData, registrationSearchViewImpl, regFilterData);
		windowManager.showWindow(registrationSearchViewImpl);
	}
	
	public void showRegistrationFormView(EventBus globalEventBus, Prijave registration) {
		final EventBus localEventBus = new EventBus();
		final RegistrationFormViewImpl registrationFormViewImpl = new RegistrationFormViewImpl(localEventBus, proxyViewData);
		new RegistrationFormPresenter(globalEventBus, localEventBus, proxyData, registrationFormViewImpl, registration);
		windowManager.showWindow(registrationFormViewImpl);
	}
	
	public void showExportToAjpesFormFiew(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final ExportToAjpesFormViewImpl exportToAjpesFormViewImpl = new ExportToAjpesFormViewImpl(localEventBus, proxyViewData);
		new ExportToAjpesFormPresenter(globalEventBus, localEventBus, proxyData, exportToAjpesFormViewImpl);
		windowManager.showWindow(exportToAjpesFormViewImpl);
	}
	
	public void showSubuserManagerView(EventBus globalEventBus, Nuser user, VNuser userFilterData) {
		final EventBus localEventBus = new EventBus();
		final SubuserManagerViewImpl subuserManagerViewImpl = new SubuserManagerViewImpl(localEventBus, proxyViewData);
		new SubuserManagerPresenter(globalEventBus, localEventBus, proxyData, subuserManagerViewImpl, user, userFilterData);
		windowManager.showWindow(subuserManagerViewImpl);
	}
	
	public void showUserLogManagerView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final UserLogManagerViewImpl userLogManagerViewImpl = new UserLogManagerViewImpl(localEventBus, proxyViewData);
		new UserLogManagerPresenter(globalEventBus, localEventBus, proxyData, userLogManagerViewImpl);
		windowManager.showWindow(userLogManagerViewImpl);
	}
	
	public void showCheckoutFormView(EventBus globalEventBus, Prijave registration) {
		final EventBus localEventBus = new EventBus();
		final CheckoutFormViewImpl checkoutFormViewImpl = new CheckoutFormViewImpl(localEventBus, proxyViewData);
		new CheckoutFormPresenter(globalEventBus, localEventBus, proxyData, checkoutFormViewImpl, registration);
		windowManager.showWindow(checkoutFormViewImpl);
	}
	
	public void showPaymentApplyFormView(EventBus globalEventBus, List<VSaldkont> applyList) {
		final EventBus localEventBus = new EventBus();
		final PaymentApplyFormViewImpl paymentApplyFormViewImpl = new PaymentApplyFormViewImpl(localEventBus, proxyViewData);
		new PaymentApplyFormPresenter(globalEventBus, localEventBus, proxyData, paymentApplyFormViewImpl, applyList);
		windowManager.showWindow(paymentApplyFormViewImpl);
	}
	
	public void showTaxRateMaterialManagerView(EventBus globalEventBus, SArtikliDavek sdavekFilterData) {
		final EventBus localEventBus = new EventBus();
		final TaxRateMaterialManagerViewImpl taxRateMaterialManagerViewImpl = new TaxRateMaterialManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateMaterialManagerPresenter(globalEventBus, localEventBus, proxyData, taxRateMaterialManagerViewImpl, sdavekFilterData);
		windowManager.showWindow(taxRateMaterialManagerViewImpl);
	}
	
	public void showTaxRateMaterialFormView(EventBus globalEventBus, SArtikliDavek davek) {
		final EventBus localEventBus = new EventBus();
		final TaxRateMaterialFormViewImpl taxRateMaterialFormViewImpl = new TaxRateMaterialFormViewImpl(localEventBus, proxyViewData);
		new TaxRateMaterialFormPresenter(globalEventBus, localEventBus, proxyData, taxRateMaterialFormViewImpl, davek);
		windowManager.showWindow(taxRateMaterialFormViewImpl);
	}
	
	public void showTaxRateServiceManagerView(EventBus globalEventBus, MNnstomarDavek sdavekFilterData) {
		final EventBus localEventBus = new EventBus();
		final TaxRateServiceManagerViewImpl taxRateServiceManagerViewImpl = new TaxRateServiceManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateServiceManagerPresenter(globalEventBus, localEventBus, proxyData, taxRateServiceManagerViewImpl, sdavekFilterData);
		windowManager.showWindow(taxRateServiceManagerViewImpl);
	}
	
	public void showTaxRateServiceFormView(EventBus globalEventBus, MNnstomarDavek davek) {
		final EventBus localEventBus = new EventBus();
		final TaxRateServiceFormViewImpl taxRateServiceFormViewImpl = new TaxRateServiceFormViewImpl(localEventBus, proxyViewData);
		new TaxRateServiceFormPresenter(globalEventBus, localEventBus, proxyData, taxRateServiceFormViewImpl, davek);
		windowManager.showWindow(taxRateServiceFormViewImpl);
	}
	
	public void showCurrencyListManagerView(EventBus globalEventBus, Teclist recordFilterData) {
		final EventBus localEventBus = new EventBus();
		final CurrencyListManagerViewImpl currencyListManagerViewImpl = new CurrencyListManagerViewImpl(localEventBus, proxyViewData);
		new CurrencyListManagerPresenter(globalEventBus, localEventBus, proxyData, currencyListManagerViewImpl, recordFilterData);
		windowManager.showWindow(currencyListManagerViewImpl);
	}
	
	public void showCurrencyListFormView(EventBus globalEventBus, Teclist record) {
		final EventBus localEventBus = new EventBus();
		final CurrencyListFormViewImpl currencyListFormViewImpl = new CurrencyListFormViewImpl(localEventBus, proxyViewData);
		new CurrencyListFormPresenter(globalEventBus, localEventBus, proxyData, currencyListFormViewImpl, record);
		windowManager.showWindow(currencyListFormViewImpl);
	}
	
	public void showCurrencyRateManagerView(EventBus globalEventBus, VTecaj recordFilterData) {
		final EventBus localEventBus = new EventBus();
		final CurrencyRateManagerViewImpl currencyRateManagerViewImpl = new CurrencyRateManagerViewImpl(localEventBus, proxyViewData);
		new CurrencyRateManagerPresenter(globalEventBus, localEventBus, proxyData, currencyRateManagerViewImpl, recordFilterData);
		windowManager.showWindow(currencyRateManagerViewImpl);
	}
	
	public void showCurrencyRateFormView(EventBus globalEventBus, Tecaj record) {
		final EventBus localEventBus = new EventBus();
		final CurrencyRateFormViewImpl currencyRateFormViewImpl = new CurrencyRateFormViewImpl(localEventBus, proxyViewData);
		new CurrencyRateFormPresenter(globalEventBus, localEventBus, proxyData, currencyRateFormViewImpl, record);
		windowManager.showWindow(currencyRateFormViewImpl);
	}
	
	public void showQueryParameterInsertFormView(EventBus globalEventBus, Long idQuery) {
		final EventBus localEventBus = new EventBus();
		final QueryParameterInsertFormViewImpl queryParameterInsertFormViewImpl = new QueryParameterInsertFormViewImpl(localEventBus, proxyViewData);
		new QueryParameterInsertFormPresenter(globalEventBus, localEventBus, proxyData, queryParameterInsertFormViewImpl, idQuery);
		windowManager.showWindow(queryParameterInsertFormViewImpl);
	}
	
	public void showCranePlanningCreateOptionsView(EventBus globalEventBus) {
		final EventBus localEventBus = new EventBus();
		final CranePlanningCreateOptionsViewImpl cranePlanningCreateOptionsViewImpl = new CranePlanningCreateOptionsViewImpl(localEventBus, proxyViewData);
		new CranePlanningCreateOptionsPresenter(globalEventBus, localEventBus, proxyData, cranePlanningCreateOptionsViewImpl);
		windowManager.showWindow(cranePlanningCreateOptionsViewImpl);
	}
}
