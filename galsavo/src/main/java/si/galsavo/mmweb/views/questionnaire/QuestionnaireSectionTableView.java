/*
 * Type of the lazy paged view that shows questionnaire-section rows.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.views.search.LazyView;

public interface QuestionnaireSectionTableView extends LazyView<VQuestionnaireSection> {

	
	
}
