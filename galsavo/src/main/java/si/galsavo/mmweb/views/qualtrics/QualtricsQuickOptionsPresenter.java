/*
 * Drives the quick-options window for one selected survey event row, fixed at construction and
 * read by every handler. It first sets the caption and button visibility from that row, then
 * answers the window's button events. Each handler closes the window first, then sends the survey
 * through the survey bean, opens the vessel or owner info view, or opens the survey link in a new
 * tab.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.SurveyEventDetails;
import si.galsavo.mm.entities.SurveyEvents;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QualtricsQuickOptionsPresenter extends BasePresenter{

	private QualtricsQuickOptionsView view;
	private VSurveyEvents surveyEventsSelected;
	
	public QualtricsQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QualtricsQuickOptionsView view, VSurveyEvents surveyEventsSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveyEventsSelected = surveyEventsSelected;
		init();
	}
	
	private void init() {
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("OPTION_NP"))
				.append(" - ").append(getProxy().getTranslation("SURVEY_MANAGEMENT"))
				.toString());
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The send button is hidden once the row's sent flag equals the English yes value;
		// getSentOk is dereferenced, so the row must carry a sent flag.
		view.setProcessSurveysButtonVisible(!surveyEventsSelected.getSentOk().equals(YesNoKey.YES.engVal()));
		view.setOpenSurveyButtonVisible(Objects.nonNull(surveyEventsSelected.getSurveyLink()));
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.SendSurveyToQualtricsEvent event) {
		view.closeView();
		try {
			// Both entities are loaded fresh by id: the header by getSurveyEventsId and the detail
			// by the row's own id, so the view row's id serves as the detail key.
			SurveyEvents surveyEvents = getEjbProxy().getUtils().findEntity(
					SurveyEvents.class
					, surveyEventsSelected.getSurveyEventsId());
			SurveyEventDetails seDetails = getEjbProxy().getUtils().findEntity(
					SurveyEventDetails.class,
					surveyEventsSelected.getId());
			getEjbProxy().getSurvey().sendSurveyToQualtrics(getMarinaProxy(), surveyEvents, seDetails);
			view.showNotification("Survey data processed succesfully.");
		}catch(Exception e) {
			// Any failure, including from the lookups, shows an error dialog with the exception
			// message appended; the window is already closed by then.
			view.showError(new StringBuilder("Error processing survey data, error message : ").append(e.getMessage()).toString());
		}
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.OpenOwnerEvent event) throws IrmException{
		view.closeView();
		Long idPlovila = surveyEventsSelected.getBoatId();
		Long idKupca = surveyEventsSelected.getOwnerId();
		showVesselOwnerOrOwnerInfoView(idKupca, idPlovila);
	}
	
	private void showVesselOwnerOrOwnerInfoView(Long idKupca, Long idPlovila){
		// A boat id takes priority: with both ids set only the vessel view opens, and with neither
		// set nothing opens.
		if(Objects.nonNull(idPlovila)){
			view.showVesselOwnerInfoView(idPlovila);
		}else if(Objects.nonNull(idKupca)){
			view.showOwnerInfoView(idKupca);
		}
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.OpenSurveyLinkEvent event) throws IrmException{
		view.closeView();
		view.showPageInNewTab(surveyEventsSelected.getSurveyLink());
	}
}
