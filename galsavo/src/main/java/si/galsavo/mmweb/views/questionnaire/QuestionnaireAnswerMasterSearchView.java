/*
 * Operations the presenter calls to set up the search form, define or redefine the result table's
 * columns, show or hide fields, and fill the table row by row. Rows are keyed by item id and cells
 * by property ids that match the keys of the column map.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public interface QuestionnaireAnswerMasterSearchView extends BaseView {

	void init(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void addQuestionnaireAnswerMasterTable(ProxyData proxy, Map<String, TablePropertyParams> tablePropertyParamsMap);
	void clearAllFormFields();
	void showResultsOnSearch();
	void closeView();
	void setFieldVisibleById(String fieldId, boolean setVisible);
	void addItem(Object itemId);
	void addProperty(Object itemId, Object propertyId, Object value);
	void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParams);
	void removeAllItems();
}
