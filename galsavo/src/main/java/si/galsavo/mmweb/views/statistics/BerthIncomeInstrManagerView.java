/*
 * Adds to the search view the insert and edit buttons, their enabled state, and opening of the
 * form for a given BerthIncomeInstr.
 */
package si.galsavo.mmweb.views.statistics;

import si.galsavo.mm.entities.BerthIncomeInstr;

public interface BerthIncomeInstrManagerView extends BerthIncomeInstrSearchView{

	@Override
	void showNotification(String notification);
	void showActQuickOptionsView(BerthIncomeInstr berthIncomeInstrSelected);
	void initView();
	void closeView();
	void setInsertBerthIncomeInstrButtonEnabled(boolean enabled);
	void setEditBerthIncomeInstrButtonEnabled(boolean enabled);
	void showBerthIncomeInstrFormView(BerthIncomeInstr berthIncomeInstr);
}
