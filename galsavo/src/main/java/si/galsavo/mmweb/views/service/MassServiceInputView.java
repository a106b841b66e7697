/*
 * Screen operations the presenter calls: messages, a question dialog tagged with a sender ID,
 * closing, the URI fragment, and a list of indexed service input rows. Row indexes match positions
 * in the presenter's serviceList; the presenter appends rows only at the end and removes only the
 * last.
 */
package si.galsavo.mmweb.views.service;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.views.base.BaseView;

public interface MassServiceInputView extends BaseView{
	
	public void init();
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	/**
	 * The presenter matches answers to this question by comparing the event's sender ID with
	 * senderId.
	 */
	public void showQuestion(String message, String senderId);
	
	public void closeView();
	
	public void setUriFragment(String uriFragment);
	
	/**
	 * serviceNumIndex is the new row's position in serviceList; addCaptions is true only for the
	 * first row; the map holds initial options under "storitev" and "idLastnikaOrg".
	 */
	public void addNewServiceInput(int serviceNumIndex, boolean addCaptions, MStoritve service, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void removeLastServiceInput();
	
	public void setDeleteLastServiceButtonEnabled(boolean enabled);
	
	public void addFocusToDateField(int serviceIndex);
	
	public void setDatumFieldInputRequired(int serviceIndex);
	
	public void setStoritevFieldInputRequired(int serviceIndex);
	
	public void setIdLastnikaOrgFieldInputRequired(int serviceIndex);
	
	public void setPriceFieldInputRequired(int serviceIndex);
	
	/**
	 * Receives the latest lookup results for the row that triggered the text change.
	 */
	public void updatePossibleServiceSelections(int serviceIndex, List<MNnstomar> resultList);
	
	public void updatePossibleOwnerSelections(int serviceIndex, List<Kupci> resultList);
	
	/**
	 * Called only when the latest lookup returned exactly one entry.
	 */
	public void selectFirstService(int serviceIndex);
	
	public void selectFirstOwner(int serviceIndex);
}
