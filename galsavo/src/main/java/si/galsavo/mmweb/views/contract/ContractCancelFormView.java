/*
 * Calls the cancel-contract presenter makes on its window: building the form from the data object
 * and list sources, toggling the credit field, showing messages and closing.
 */
package si.galsavo.mmweb.views.contract;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractCancelFormView extends BaseView {

	void init(ContractCancelData contractCancelData, Map<String, ListDataSource<?>> dataSourcesMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void showQuestion(String questionId, String question);
	void closeView();
	void setCreateCreditFieldVisible(boolean visible);

}
