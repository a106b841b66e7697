/*
 * Presenter for the small options window of one service code. The constructor sets the caption,
 * enables the price list button only for users with the CENIK right, and shows the survey buttons.
 * Subscribed handlers then react to the button events: they close the window and open the
 * attribute manager, or they add the code to surveys or remove it. The price list handler opens
 * the price list manager filtered by the code. Every action keys on serviceCode.getSifra().
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ServiceCodeQuickOptionsPresenter extends BasePresenter {
	
	private ServiceCodeQuickOptionsView view;
	private VMNnstomar serviceCode;
	
	public ServiceCodeQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceCodeQuickOptionsView view, VMNnstomar serviceCode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The one service code that every handler acts on; only its sifra is read.
		this.serviceCode = serviceCode;
		// Called last, because init needs both the view and the serviceCode to be set.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("SERVICE_NP"));
		setFieldsEnabledDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledDisabled() {
		view.setShowPriceListManagerButtonButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.CENIK));
	}

	private void setFieldsVisibility() {
		view.setShowPriceListManagerButtonVisible(true);
		// Shown only when the survey setting is on and the code is not yet in survey management.
		// The remove button below uses the opposite test, so at most one of the two is visible.
		// The membership query runs once for each button.
		view.setAddToSurveysButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT)
				&& !getEjbProxy().getSurvey().isServicePartOfSurveyManagement(getMarinaProxy(), serviceCode.getSifra()));
		view.setRemoveFromSurveysButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT)
				&& getEjbProxy().getSurvey().isServicePartOfSurveyManagement(getMarinaProxy(), serviceCode.getSifra()));
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent event) {
		view.closeView();
		// The window closes first. The returned manager presenter is then told to open its form
		// when the filtered search finds nothing.
		view.showOwnerTypeAttributeManagerView(getOwnerTypeAttributeFilterData()).showOwnerTypeAttributeFormOnEmptyResults();
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.AddServiceToSurveysEvent event) {
		view.closeView();
		// The window is already closed before this call, so if the call throws, the user sees no
		// success notification.
		getEjbProxy().getSurvey().addServiceToSurveys(getMarinaProxy(), serviceCode.getSifra());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}

	@Subscribe
	public void handleEvent(SurveyDaysEvents.RemoveServiceFromSurveysEvent event) {
		view.closeView();
		getEjbProxy().getSurvey().removeServiceFromSurveys(getMarinaProxy(), serviceCode.getSifra());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ShowPriceListManagerViewEvent event) {
		// Unlike the other handlers, this one leaves the options window open.
		VMNncenmar priceListFilterData = new VMNncenmar();
		priceListFilterData.setStoritev(serviceCode.getSifra());
		view.showPriceListManagerView(priceListFilterData);
	}
	
	/**
	 * Builds a fresh filter each time that matches attributes of the SERVICE_QUANTITY compare type
	 * whose compare id equals this service code's sifra.
	 */
	private VNnvrskupAtributi getOwnerTypeAttributeFilterData() {
		VNnvrskupAtributi filterData = new VNnvrskupAtributi();
		filterData.setTypeCompare(NnvrskupAtributi.AtributeCompareType.SERVICE_QUANTITY.getCode());
		filterData.setCompareId(serviceCode.getSifra());
		return filterData;
	}
}
