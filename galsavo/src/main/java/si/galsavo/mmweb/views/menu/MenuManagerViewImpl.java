/*
 * Window for managing menus: it reuses the inherited filter form and lazy menu table, then adds
 * confirm, insert and edit buttons in front of the table's page navigation. A presenter drives it
 * through the MenuManagerView setters: it toggles button state, adds extra table columns, shows
 * messages and opens the menu form. The buttons are created in initView and the caption provider
 * is stored in a field, so both must be in place before the methods that use them are called.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.function.Function;

import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.HtmlLabelColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ImageColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * The table it reaches through getMenuTableView exists only after addMenuTable has run on the
 * parent class.
 */
public class MenuManagerViewImpl extends MenuSearchViewImpl implements MenuManagerView {

	private ConfirmButton confirmMenuButton;
	private InsertButton insertMenuButton;
	private EditButton editMenuButton;

	/**
	 * Read when the description column is built, not when the provider is set, so
	 * setCaptionProvider has to come first for the column to get it.
	 */
	private Function<String, String> captionProvider;

	public MenuManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button gets the presenter event bus, the locale and its own new MenuEvents
		// instance.
		confirmMenuButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new MenuEvents.ConfirmMenusEvent());
		insertMenuButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MenuEvents.InsertMenuEvent());
		editMenuButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MenuEvents.EditMenuEvent());

		buttonsLayout.addComponents(new Component[]{confirmMenuButton, insertMenuButton, editMenuButton});

		// The button row sits before the page navigation, inside the table's own layout rather
		// than the window layout.
		getMenuTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void showNotification(String notification) {
		// Shown as a tray notification, which does not block the user.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String warning) {
		// Unlike showNotification, this goes through the proxy's window manager together with the
		// presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * The generator gets the caller's selection list and the presenter bus, so the presenter and
	 * the column work on the same list object.
	 */
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VMenu> selectedObjectList) {
		CheckBoxColumnGenerator<VMenu> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableImageExtraColumn(String propertyId, List<VMenu> selectedObjectList) {
		// The selection list argument is not passed on here; the generator receives null.
		ImageColumnGenerator imageColumnGenerator = new ImageColumnGenerator(getPresenterEventBus(), null);
		TableExtraColumn imageExtraColumn = new TableExtraColumn(propertyId, imageColumnGenerator);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(imageExtraColumn);
	}

	@Override
	public void addTableDescriptionExtraColumn(String propertyId, String caption, List<VMenu> selectedObjectList) {
		// Passes the caption provider held at this moment, which may still be null if
		// setCaptionProvider has not yet run.
		HtmlLabelColumnGenerator labelColumnGenerator = new HtmlLabelColumnGenerator(getPresenterEventBus(), null, captionProvider);
		TableExtraColumn labelExtraColumn = new TableExtraColumn(propertyId, -1, caption, labelColumnGenerator);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(labelExtraColumn);
	}

	/**
	 * Like the enable and visibility setters below, this fails with a NullPointerException until
	 * initView has created the buttons.
	 */
	@Override
	public void setEditMenuButtonCaption(String caption) {
		editMenuButton.setCaption(caption);
	}

	@Override
	public void setConfirmMenuButtonEnabled(boolean enabled) {
		confirmMenuButton.setEnabled(enabled);
	}

	@Override
	public void setInsertMenuButtonEnabled(boolean enabled) {
		insertMenuButton.setEnabled(enabled);
	}

	@Override
	public void setEditMenuButtonEnabled(boolean enabled) {
		editMenuButton.setEnabled(enabled);
	}

	@Override
	public void setConfirmMenuButtonVisible(boolean visible) {
		confirmMenuButton.setVisible(visible);
	}

	@Override
	public void setInsertMenuButtonVisible(boolean visible) {
		insertMenuButton.setVisible(visible);
	}

	@Override
	public void setEditMenuButtonVisible(boolean visible) {
		editMenuButton.setVisible(visible);
	}

	@Override
	public void showMenuFormView(Menu menu) {
		// The presenter bus goes to the menu form as well, so it takes part in this window's event
		// traffic.
		getProxy().getViewShower().showMenuFormView(getPresenterEventBus(), menu);
	}

	@Override
	public void setCaptionProvider(Function<String, String> captionProvider) {
		this.captionProvider = captionProvider;
	}
}
