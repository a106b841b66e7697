/*
 * Extends the menu search screen with insert, edit and, optionally, multi-select confirm. A table
 * selection sets selectedMenu, which enables editing and, when the confirm option is off, opens
 * the form at once. With the option on, extra name, image and checkbox columns share the
 * selectedMenus list, which checkbox events fill without duplicate ids. On the portal, confirm
 * passes the checked menus to createAssistanceFromSelectedMenus. A successful save in the form
 * triggers a new search from the first page.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MenuManagerPresenter extends MenuSearchPresenter {
	
	/**
	 * Column ids for the extra columns added only when the confirm option is on.
	 */
	private static final String SELECTED_MENU_COLUMN_ID = "selectedMenuColumnId";
	private static final String IMAGE_MENU_COLUMN_ID = "imageMenuColumnId";
	private static final String NAME_MENU_COLUMN_ID = "nameMenuColumnId";

	private MenuManagerView view;	
	private VMenu selectedMenu;
	/**
	 * Created once in the constructor and given to all three extra columns and to the backend on
	 * confirm. It is changed in place and never replaced.
	 */
	private List<VMenu> selectedMenus;
	private boolean showConfirmSelectionOption = false;
		
	public MenuManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MenuManagerView view, VMenu menuFilterData) {
		this(globalEventBus, presenterEventBus, proxy, view, false, menuFilterData);
	}

	public MenuManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MenuManagerView view, boolean showConfirmSelectionOption, VMenu menuFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, menuFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		this.selectedMenus = new ArrayList<>();
		// Lets the view turn a column id string into a menu's name description through
		// getColumnName.
		this.view.setCaptionProvider(this::getColumnName);
		init();
	}

	private void init() {
		view.initView();
		if(showConfirmSelectionOption) {
			view.addTableDescriptionExtraColumn(NAME_MENU_COLUMN_ID, getProxy().getTranslation("NAME_NS"), selectedMenus);
			view.addTableImageExtraColumn(IMAGE_MENU_COLUMN_ID, selectedMenus);
			view.addTableCheckBoxExtraColumn(SELECTED_MENU_COLUMN_ID, selectedMenus);
		}
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Portal users get an editable results table.
		if(getProxy().isMarinaMasterPortal()) {
			getMenuTablePresenter().getView().makeTableEditable(null);
		}
	}

	private void setFieldsCaptions() {
		if(getProxy().isMarinaMasterPortal()) {
			view.setEditMenuButtonCaption(getProxy().getTranslation("SHOW_DETAILS"));
		}
	}

	/**
	 * Recomputed after every selection or checkbox change. Confirm needs at least one checked
	 * menu, and edit needs a current row.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmMenuButtonEnabled(!Utils.isNullOrEmpty(selectedMenus));
		view.setInsertMenuButtonEnabled(true);
		view.setEditMenuButtonEnabled(selectedMenu != null);
	}
	
	private void setFieldsVisibility() {
		view.setConfirmMenuButtonVisible(showConfirmSelectionOption);
		view.setInsertMenuButtonVisible(getProxy().isMarinaMaster());
		view.setEditMenuButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(MenuEvents.InsertMenuEvent event) {
		// A new Menu has no id, so the form presenter treats it as an insert.
		view.showMenuFormView(new Menu());
	}
	
	@Subscribe
	public void handleEvent(MenuEvents.EditMenuEvent event) {
		showMenuFormViewFromSelectedObject();
	}
	
	private void showMenuFormViewFromSelectedObject() {
		// Loads the full Menu entity by the id of the selected view row, because the form edits
		// Menu and not VMenu.
		Menu menu = getEjbProxy().getUtils().findEntity(Menu.class, selectedMenu.getId());
		view.showMenuFormView(menu);
	}
	
	@Subscribe
	public void handleEvent(MenuEvents.MenuWriteToDBSuccessEvent event) {
		getMenuTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection or a bean of another type resets selectedMenu to null, which
		// disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMenu.class)) {
			selectedMenu = (VMenu) event.getSelectedBean();
		} else {
			selectedMenu = null;
		}
		setFieldsEnabledOrDisabled();
		
		// With the confirm option on, a row click only selects, so the user can check menus
		// without the form opening each time.
		if(selectedMenu != null && !showConfirmSelectionOption) {
			showMenuFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VMenu.class)) {
			return;
		} 
		VMenu menu = (VMenu) event.getBean();
		// Checking an id already in the list adds nothing, so checking menu 7 twice leaves one
		// entry. Unchecking removes the listed instance found by id, which may be a different
		// object from the event's bean.
		if(event.isChecked()) {
			if(getMenuFromSelectedListById(menu.getId()) == null) {
				selectedMenus.add(menu);
			}
		} else {
			VMenu menuToRemove = getMenuFromSelectedListById(menu.getId());
			selectedMenus.remove(menuToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Linear scan comparing ids through NumberUtils.isEqualTo; it returns the first match or null.
	 */
	private VMenu getMenuFromSelectedListById(Long id) {
		for(VMenu selectedMenu : selectedMenus) {
			if(NumberUtils.isEqualTo(selectedMenu.getId(), id)) {
				return selectedMenu;
			}
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(MenuEvents.ConfirmMenusEvent event) {
		// Only portal users' confirm events do anything. On CheckException the window stays open
		// with a warning.
		if(getProxy().isMarinaMasterPortal()) {
			try {
				getEjbProxy().getAssistance().createAssistanceFromSelectedMenus(getMarinaProxy(), 
						getProxy().getKupci().getId(), selectedMenus);
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
				view.closeView();
			} catch (CheckException e) {
				view.showWarning(e.getMessage());
			}
		}
	}
	
	/**
	 * Scans the last search results and compares each id's string form with the column id, so "42"
	 * matches the menu with id 42. It returns null when no row matches.
	 */
	private String getColumnName(String id) {
		for(VMenu menu : getMenuTablePresenter().getLastResultList()) {
			if(menu.getId().toString().equals(id)) {
				return menu.getNameDescription();
			}
		}
		return null;
	}
	
}
