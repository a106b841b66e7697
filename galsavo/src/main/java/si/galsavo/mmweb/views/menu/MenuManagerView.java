/*
 * Contract between MenuManagerPresenter and its window. It adds to the search view the insert,
 * edit and confirm buttons, the extra table columns used for multi-selection, the menu form
 * launcher and message display. Each extra column receives the presenter's own selectedMenus list.
 */
package si.galsavo.mmweb.views.menu;

import java.util.List;
import java.util.function.Function;

import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.VMenu;

public interface MenuManagerView extends MenuSearchView {

	void initView();
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void closeView();

	void addTableCheckBoxExtraColumn(String columnId, List<VMenu> selectedMenus);
	
	void addTableImageExtraColumn(String columnId, List<VMenu> selectedMenus);
	
	void addTableDescriptionExtraColumn(String columnId, String captionValue, List<VMenu> selectedMenus);
	
	void setEditMenuButtonCaption(String caption);

	void setConfirmMenuButtonEnabled(boolean confirmMenuButtonEnabled);

	void setInsertMenuButtonEnabled(boolean insertMenuButtonEnabled);

	void setEditMenuButtonEnabled(boolean editMenuButtonEnabled);

	void setConfirmMenuButtonVisible(boolean confirmMenuButtonVisible);

	void setInsertMenuButtonVisible(boolean insertMenuButtonVisible);

	void setEditMenuButtonVisible(boolean editMenuButtonVisible);

	void showMenuFormView(Menu menu);
	
	/**
	 * Receives a function mapping a column id string to its caption text.
	 */
	void setCaptionProvider(Function<String, String> captionProvider);

}
