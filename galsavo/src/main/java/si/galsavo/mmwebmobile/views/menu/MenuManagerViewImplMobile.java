/*
 * Extends the mobile menu search view with insert, edit and confirm buttons and with extra table
 * columns. initView puts the three buttons into a horizontal layout shown as the navigation bar's
 * right component. Each button is built with the presenter event bus and the MenuEvents event it
 * sends. The addTable...ExtraColumn methods reach the table through getMenuTableView, so
 * addMenuTable must have run first; before that the inherited getter returns null. The button
 * setters likewise need initView to have run.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.function.Function;

import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.HtmlLabelColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ImageColumnGenerator;
import si.galsavo.mmweb.views.menu.MenuManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class MenuManagerViewImplMobile extends MenuSearchViewImplMobile implements MenuManagerView {

	private ConfirmButton confirmMenuButton;
	private InsertButton insertMenuButton;
	private EditButton editMenuButton;
	private Function<String, String> captionProvider;

	public MenuManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		confirmMenuButton = new ConfirmButton(getPresenterEventBus(), "", new MenuEvents.ConfirmMenusEvent());
		insertMenuButton = new InsertButton(getPresenterEventBus(), "", new MenuEvents.InsertMenuEvent());
		editMenuButton = new EditButton(getPresenterEventBus(), "", new MenuEvents.EditMenuEvent());
		// Buttons are added insert, edit, confirm, which is their left-to-right order in the bar.
		buttonsLayout.addComponents(new Component[]{insertMenuButton, editMenuButton, confirmMenuButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VMenu> selectedObjectList) {
		// The checkbox generator is given the presenter bus and the caller's selectedObjectList.
		// The column is then keyed by propertyId and appended to the table.
		CheckBoxColumnGenerator<VMenu> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VMenu>(
				getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addTableImageExtraColumn(String propertyId, List<VMenu> selectedObjectList) {
		// The image column generator gets the presenter bus and null. A fixed width of 100 is set
		// on the column before it is added.
		ImageColumnGenerator imageColumnGenerator = new ImageColumnGenerator(getPresenterEventBus(), null);
		TableExtraColumn imageExtraColumn = new TableExtraColumn(propertyId, imageColumnGenerator);
		imageExtraColumn.setWidth(100);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(imageExtraColumn);
	}

	@Override
	public void addTableDescriptionExtraColumn(String propertyId, String caption, List<VMenu> selectedObjectList) {
		// The caption provider is read from the field when this method runs. setCaptionProvider
		// must therefore be called first for the generator to receive it; otherwise null is
		// passed.
		HtmlLabelColumnGenerator labelColumnGenerator = new HtmlLabelColumnGenerator(getPresenterEventBus(), null, captionProvider);
		// This TableExtraColumn constructor also takes the caption shown for the column.
		TableExtraColumn labelExtraColumn = new TableExtraColumn(propertyId, -1, caption, labelColumnGenerator);
		getMenuTableView().getLazyCustomTable().getCustomTable().addExtraColumns(labelExtraColumn);
	}

	@Override
	public void setEditMenuButtonCaption(String caption) {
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
	public void showMenuFormView(Menu Menu) {
		// Opening the form is delegated to the proxy's mobile view shower, which receives the
		// presenter bus and the Menu to show.
		getProxy().getViewShowerMobile().showMenuFormView(getPresenterEventBus(), Menu);
	}

	@Override
	public void setCaptionProvider(Function<String, String> captionProvider) {
		this.captionProvider = captionProvider;
	}
}
