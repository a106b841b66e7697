/*
 * Mobile article manager built on the inherited article search view, adding confirm, insert and
 * edit actions. initView creates the three buttons, each posting its WarehouseEvents event to the
 * presenter bus, and places them as the right component; the presenter then toggles them through
 * the setters, which must follow initView. The view can add a checkbox column for selected
 * articles to the inherited table and rename column headers. It opens the article form through the
 * mobile view shower and navigates back to close.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WarehouseArticleManagerViewImplMobile extends WarehouseArticleSearchViewImplMobile implements WarehouseArticleManagerView {

	/**
	 * These buttons are null until initView runs.
	 */
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertWarehouseArticleButton;
	private EditButton editWarehouseArticleButton;

	public WarehouseArticleManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// All three buttons are created with an empty caption.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), "", new WarehouseEvents.ConfirmWarehouseArticlesSelectionEvent());
		insertWarehouseArticleButton = new InsertButton(getPresenterEventBus(), "", new WarehouseEvents.InsertWarehouseArticleEvent());
		editWarehouseArticleButton = new EditButton(getPresenterEventBus(), "", new WarehouseEvents.EditWarehouseArticleEvent());

		// Buttons appear left to right in the order confirm, insert, edit.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertWarehouseArticleButton, editWarehouseArticleButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showContextClickOptionsView() {
		//no implementation for mobile
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//no implementation for mobile
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VSArtikli> selectedArticles) {
		// The generator receives the presenter bus and the list of selected articles passed in by
		// the presenter.
		CheckBoxColumnGenerator<VSArtikli> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VSArtikli>(getPresenterEventBus(),
				selectedArticles);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The column is added as an extra column on the table nested inside the inherited article
		// table view.
		getWarehouseArticleTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The header is changed on the same nested table, so it can rename the checkbox column
		// added by addTableCheckBoxExtraColumn when given its propertyId.
		getWarehouseArticleTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWarehouseArticleButtonEnabled(boolean enabled) {
		insertWarehouseArticleButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseArticleButtonEnabled(boolean enabled) {
		editWarehouseArticleButton.setEnabled(enabled);
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void showWarehouseArticleFormView(SArtikli sArtikli) {
		// The form view is opened with the presenter bus and the given article.
		getProxy().getViewShowerMobile().showWarehouseArticleFormView(getPresenterEventBus(), sArtikli);
	}

	@Override
	public void showWarehouseArticleQuickOptionsView(VSArtikli warehouseArticle) {
		//no implementation for mobile
	}

	@Override
	public void showDataImportFormView(String tableName) {
		//no implementation for mobile
	}
}
