/*
 * Form view for one lift, which its presenter drives. init gets the lift and a map of dropdown
 * data sources keyed by property ID. The presenter then uses the other methods to mark fields
 * required, enable or show them, set the name instruction, refresh the operator table and show
 * messages or close the form.
 */
package si.galsavo.mmweb.views.najave;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface LiftFormView extends BaseView {

	void init(Nndvigal nndvigal, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setSifraFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	void setNameBuildInstructionFieldValue(String nameBuildInstruction);

	/**
	 * Shows the given list, which is the lift's own operator list that the presenter keeps
	 * changing.
	 */
	void updateLiftOperatorsTable(List<Nuser> liftOperators);
}
