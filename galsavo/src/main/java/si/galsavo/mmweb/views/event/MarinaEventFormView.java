/*
 * Contract that MarinaEventFormPresenter drives. init binds the entity and the combo data sources
 * keyed by property id, and it must come before the field setters, which act on the bound fields.
 * The show methods open manager windows filtered by the data they are given.
 */
package si.galsavo.mmweb.views.event;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.base.BaseView;

public interface MarinaEventFormView extends BaseView {

	void init(MarinaEvent marinaEvent, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setTitleFieldInputRequired();

	void setDateFromFieldInputRequired();

	void setDateToFieldInputRequired();

	void setShowQuestionariesButtonEnabled(boolean enabled);

	void setDefaultQuestionnaireFieldVisible(boolean visible);

	void setDefaultQuestionnaireFieldValue(Long value);

	void showPreliminaryReceptionManagerView(VPrespr presprFilterData);

	void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData);

}
