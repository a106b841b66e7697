/*
 * Contract of the Nngrusto1 edit dialog: binding the entity, user messages, closing, and setting
 * the code field's enabled and required state.
 */
package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mmweb.views.base.BaseView;

public interface Nngrusto1FormView extends BaseView {

	void init(Nngrusto1 nngrusto1, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setCodeFieldEnabled(boolean enabled);

	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();

}
