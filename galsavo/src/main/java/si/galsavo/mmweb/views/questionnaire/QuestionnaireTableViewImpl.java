/*
 * Lazy paged questionnaire table. Beyond LazyViewImpl, its only addition is fitting
 * QuestionnaireCellStyleGenerator to the inner table.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QuestionnaireCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionnaireTableViewImpl extends LazyViewImpl<Questionnaire> implements QuestionnaireTableView {

	public QuestionnaireTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	
	}

	@Override
	public void addCellStyleGenerator() {
		// Needs the lazy table to exist already, which is why the presenter calls this after
		// initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QuestionnaireCellStyleGenerator());		
	}

}
