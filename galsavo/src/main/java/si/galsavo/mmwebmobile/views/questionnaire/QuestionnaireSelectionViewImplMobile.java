/*
 * Shows questionnaires to pick from in a table of fixed height, which the presenter fills through
 * updateQuestionnaireTable. init builds the table, so it must run before any update. Warnings and
 * errors go through the mobile window manager, and closing steps back in navigation.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class QuestionnaireSelectionViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireSelectionView {

	private CustomTable<Questionnaire> questionnaireTable;

	public QuestionnaireSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// Rows are Questionnaire beans keyed by the "id" property, and columns come from the named
		// property set.
		questionnaireTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				Questionnaire.class, "id", "tablePropertySetIdQuickSelection");
		questionnaireTable.setWidth(100, Unit.PERCENTAGE);
		// Ten rows are visible at a time.
		questionnaireTable.setPageLength(10);

		getLayout().addComponents(questionnaireTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike showWarning and showError, this call to the window manager does not pass the
		// event bus.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateQuestionnaireTable(List<Questionnaire> questionnaires) {
		// Replaces the table's rows through its helper. questionnaireTable is null until init has
		// run.
		questionnaireTable.getTcHelper().updateData(questionnaires);
	}

}
