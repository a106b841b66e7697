/*
 * Shows the quick options for one questionnaire answer as a window with three stacked buttons:
 * edit answer, create report and show vessel or owner info. Each button posts its event to the
 * presenter event bus, where QuestionnaireAnswerMasterQuickOptionsPresenter handles it. The
 * presenter then closes this window through closeView and calls one of the show methods, and each
 * of these passes the same presenter event bus on to the proxy's view shower.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;

public class QuestionnaireAnswerMasterQuickOptionsViewImpl extends BaseViewWindowImpl implements QuestionnaireAnswerMasterQuickOptionsView {
	
	private EditButton editQuestionnaireAnswerButton;
	private PrintButton createReportButton;
	private InfoButton showVesselOwnerInfoButton;
	
	public QuestionnaireAnswerMasterQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The buttons are built in the constructor, because the presenter calls the visibility
		// setters while it is being constructed, which would fail on null fields if the layout
		// were built later.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		editQuestionnaireAnswerButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new QuestionnaireEvents.EditQuestionnaireAnswerEvent());
		// All three buttons get the same 200-point width and left-aligned icon and caption, so
		// they line up in a single column.
		editQuestionnaireAnswerButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editQuestionnaireAnswerButton, getProxy().getStyleGenerator());
		getLayout().addComponent(editQuestionnaireAnswerButton);
		
		// Clicking this posts ShowBatchPrintFormViewEvent, which the presenter answers by building
		// a BatchPrint for the current answer.
		createReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		createReportButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createReportButton, getProxy().getStyleGenerator());
		getLayout().addComponent(createReportButton);
		
		// Clicking this posts ShowVesselOwnerInfoViewEvent, which the presenter answers by opening
		// the vessel info view, or the owner info view when no vessel id is set.
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		getLayout().addComponent(showVesselOwnerInfoButton);
	}

	@Override
	public void closeView() {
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
		// The view shower is always given false as its third argument here.
		getProxy().getViewShower().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
