/*
 * Popover of quick actions for one questionnaire answer: three full-width buttons stacked in one
 * group for editing the answer, creating a report and showing vessel owner information. Each
 * button raises its event on the presenter bus. The presenter then sets button visibility and
 * calls the show methods, which open further views through the proxy's view shower with the same
 * bus.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class QuestionnaireAnswerMasterQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements QuestionnaireAnswerMasterQuickOptionsView {

	/**
	 * Created in initLayout, which the constructor calls, so the visibility setters work as soon
	 * as the object exists.
	 */
	private NormalButton editQuestionnaireAnswerButton, createReportButton, showVesselOwnerInfoButton;;
	
	public QuestionnaireAnswerMasterQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The layout is built straight after the base popover is set up, since initLayout adds to
		// getLayout() and needs the proxy for translations.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the navigation view inside the popover, which is where the title is
		// shown.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(contentGroup);
		
		// Button captions are looked up in the proxy's translations by key; the full width makes
		// the buttons fill the group as a list of rows.
		editQuestionnaireAnswerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new QuestionnaireEvents.EditQuestionnaireAnswerEvent());
		editQuestionnaireAnswerButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponent(editQuestionnaireAnswerButton);
		
		createReportButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		createReportButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponent(createReportButton);
		
		showVesselOwnerInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponent(showVesselOwnerInfoButton);
	}

	@Override
	public void closeView() {
		// Closes the popover itself instead of navigating back.
		close();
	}
	
	@Override
	public void setEditQuestionnaireAnswerButtonVisible(boolean visible) {
		editQuestionnaireAnswerButton.setVisible(visible);
	}
	
	@Override
	public void setCreateReportButtonVisible(boolean visible) {
		createReportButton.setVisible(visible);
	}
	
	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// The form opens with false as its last argument, unlike the manager view, which uses the
		// proxy form view.
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
