/*
 * Lazy questionnaire table view that can also take a row style generator.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionnaireTableView extends LazyView<Questionnaire> {

	public void addCellStyleGenerator();
	
	
	
}
