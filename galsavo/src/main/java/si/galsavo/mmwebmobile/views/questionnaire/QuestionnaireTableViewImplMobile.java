/*
 * Mobile lazy-loading table of questionnaires. Loading comes from the generic lazy base class, and
 * this class only adds a questionnaire-specific cell style generator to the wrapped table when
 * addCellStyleGenerator is called.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QuestionnaireCellStyleGenerator;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class QuestionnaireTableViewImplMobile extends LazyViewImplMobile<Questionnaire> implements QuestionnaireTableView {

	public QuestionnaireTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Setting a generator replaces any generator the inner table already had.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QuestionnaireCellStyleGenerator());
	}

}
