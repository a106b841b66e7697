/*
 * Adds to the yacht club search view a window setup step, closing, insert and edit button toggles,
 * and opening the record form.
 */
package si.galsavo.mmweb.views.membership;

import si.galsavo.mm.entities.YachtClub;

public interface YachtClubManagerView extends YachtClubSearchView {

	void initView();
	
	void closeView();

	void setInsertYachtClubButtonEnabled(boolean enabled);

	void setEditYachtClubButtonEnabled(boolean enabled);
	
	void showYachtClubFormView(YachtClub yachtClub);
	
}
