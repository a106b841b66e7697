/*
 * Lazy question table view that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionTableView extends LazyView<Question> {

	public void addCellStyleGenerator();
	
}
