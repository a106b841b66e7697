/*
 * Modal-style window implementation of the questionnaire selection view. It holds one table of
 * questionnaires that the presenter fills through updateQuestionnaireTable. Selection events from
 * the table go out on the presenter event bus, where the selection presenter listens.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class QuestionnaireSelectionViewImpl extends BaseViewWindowImpl implements QuestionnaireSelectionView {

	/**
	 * Null until init runs; updateQuestionnaireTable needs it.
	 */
	private CustomTable<Questionnaire> questionnaireTable;
	
	public QuestionnaireSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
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
		// Uses the "tablePropertySetIdQuickSelection" column set keyed on "id". The table is 300
		// points wide and shows 10 rows at a time.
		questionnaireTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Questionnaire.class,
				"id", "tablePropertySetIdQuickSelection");
		questionnaireTable.setWidth(300, Sizeable.Unit.POINTS);
		questionnaireTable.setPageLength(10);
		getLayout().addComponents(new Component[]{questionnaireTable});
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}

	@Override
	public void showNotification(String notification) {
		// Unlike warnings and errors, notifications are shown without the presenter bus.
		getProxy().getWindowManager().showNotification(notification);		
	}

	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void updateQuestionnaireTable(List<Questionnaire> questionnaires) {
		// Replaces the table's rows with the given list through its helper.
		questionnaireTable.getTcHelper().updateData(questionnaires);		
	}
}
