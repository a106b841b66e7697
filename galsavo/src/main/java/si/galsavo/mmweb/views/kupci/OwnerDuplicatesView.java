/*
 * Declares what the duplicate-merge presenter needs from its window. This covers building the two
 * owner tables, loading and selecting their rows by owner id, toggling the confirm button, and
 * showing messages, questions and owner info.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerDuplicatesView extends BaseView {

	void init();
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);
	
	void closeView();

	void setConfirmButtonEnabled(boolean enabled);
	
	void updateOwnerTableData(List<VKupci> owners);
	
	void updateOwnerDuplicatesTableData(List<VKupci> duplicateOwners);
	
	/**
	 * Rows in both tables are addressed by the owner's Long id.
	 */
	void selectOwner(Long idKupec);
	void selectOwnerDuplicate(Long idKupec);
	
	void unselectOwner(Long idKupec);
	void unselectOwnerDuplicate(Long idKupec);
	
	void showOwnerInfoView(Long id);

}
