/*
 * Operations the planner type form presenter calls on its view: binding the entity with its choice
 * lists, marking and enabling fields, refreshing the service code table and questionnaire choices,
 * and showing messages or closing.
 */
package si.galsavo.mmweb.views.najave;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlannerTypeFormView extends BaseView {

	/**
	 * Map keys are bean property IDs such as serviceCode or liftCode, each naming the field its
	 * list fills.
	 */
	void init(VrstaNajave vrstaNajave, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warningMsg);

	void showError(String errorMsg);
	
	void showNotification(String notificationMsg);

	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();

	void setSifraFieldEnabled(boolean isEnabled);
	
	void setActiveFieldEnabled(boolean isEnabled);

	void setQuestionnaireTableButtonEnabled(boolean isEnabled);

	/**
	 * Receives the presenter's live list; the presenter calls this again after every add or
	 * remove.
	 */
	void updateServiceCodesTable(List<MNnstomar> serviceCodes);
	
	void updateIdQuestionnaireFieldData(List<Questionnaire> questionnaires);
	
	void showQuestionnaireManagerView(Questionnaire questionnaire);
}
