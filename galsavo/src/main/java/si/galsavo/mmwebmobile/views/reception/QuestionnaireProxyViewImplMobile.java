/*
 * Opens the other mobile views of the reception flow through the view shower: marina event search,
 * preliminary reception form, questionnaire search and questionnaire answer form. It passes its
 * own presenter event bus to each. It keeps a reference only to the marina event search view, so
 * that it can tell whether that view is currently on top. Both close methods step back one place
 * in navigation.
 */
package si.galsavo.mmwebmobile.views.reception;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.mmweb.views.reception.QuestionnaireProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class QuestionnaireProxyViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireProxyView {

	/**
	 * Set by showMarinaEventSearchView and never cleared, so it holds the last search view shown.
	 */
	private BaseViewNavigationImplMobile marinaEventSearchView;
	
	public QuestionnaireProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * The caption is ignored and this view sets none.
	 */
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showMarinaEventSearchView(MarinaEvent marinaEventFilterData) {
		marinaEventSearchView = getProxy().getViewShowerMobile().showMarinaEventSearchView(getPresenterEventBus(), marinaEventFilterData);
	}

	@Override
	public void closeMarinaEventSearchView() {
		// Steps back once, like closeView, without checking which view is on top.
		// isMarinaEventSearchViewVisible can check that first.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isMarinaEventSearchViewVisible() {
		// True only if a search view was shown and is the current component. If the user has
		// navigated away, the field still points at the view but the current component differs, so
		// the result is false.
		if(marinaEventSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(marinaEventSearchView)){
			return true;
		}
		return false;
	}

	@Override
	public void showPreliminaryReceptionFormView(Prespr prespr) {
		getProxy().getViewShowerMobile().showPreliminaryReceptionFormView(getPresenterEventBus(), prespr);
	}

	@Override
	public QuestionnaireSearchPresenter showQuestionnaireSearchView(Class<?> callerClass, Questionnaire questionnaireFilterData) {
		// Returns the presenter built for the search view so that the caller can work with it
		// directly.
		return getProxy().getViewShowerMobile().showQuestionnaireSearchView(getPresenterEventBus(), callerClass, questionnaireFilterData);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean sequenceInsertProcedure) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, sequenceInsertProcedure);
	}
}
