/*
 * Contract through which the presenter fills, configures and closes the counter state form and
 * reports results. The senderID of the yes/no dialog is the key the presenter later compares with
 * the sender of the answer.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.views.base.BaseView;

public interface CounterInventoryStateFormView extends BaseView{

	public void init(Nnpriklj nnpriklj);
	public void closeView();
	public void showWarning(String warning);
	public void showNotification(String notification);
	public void showError(String error);
	public void showYesNoQuestionDialog(String message, String senderID);
	public void setKoncnoStanjeFieldEnabled(boolean enabled);
	public void setMeterHwValueFieldEnabled(boolean enabled);
	public void setKoncnoStanjeFieldVisible(boolean visible);
	public void setMeterHwValueFieldVisible(boolean visible);
	
}
