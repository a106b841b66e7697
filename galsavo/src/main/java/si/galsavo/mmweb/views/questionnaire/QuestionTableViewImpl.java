/*
 * Lazy question table that runs on the bus it is given and styles its cells with
 * QuestionCellStyleGenerator once addCellStyleGenerator is called.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QuestionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionTableViewImpl extends LazyViewImpl<Question> implements QuestionTableView {
	
	public QuestionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the inner table of the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QuestionCellStyleGenerator());
	}

}
