package si.galsavo.mmweb.views.service.group;

import si.galsavo.mm.entities.Nngrusto;

/**
 * Search view contract extended with insert and edit button toggles, view set-up and opening the
 * form window for one Nngrusto entity.
 */
public interface NngrustoManagerView extends NngrustoSearchView {

	@Override
	void showNotification(String notification);
	
	void initView();
	
	void closeView();
	
	void setInsertNngrustoButtonEnabled(boolean enabled);
	
	void setEditNngrustoButtonEnabled(boolean enabled);

	void showNngrustoFormView(Nngrusto nngrusto);
}
