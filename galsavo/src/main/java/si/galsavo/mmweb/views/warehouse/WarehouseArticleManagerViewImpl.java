/*
 * Vaadin window that realises the article manager view on top of the search window. initView adds
 * an import button to the search bar and a row of confirm, insert and edit buttons beside the
 * table's page navigation; each button posts its event on the presenter bus, where the presenter
 * subscribes. The remaining methods forward to those buttons, to the lazy table's inner table, or
 * to the proxy's view shower, always passing this window's presenter bus to the windows it opens.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WarehouseArticleManagerViewImpl extends WarehouseArticleSearchViewImpl implements WarehouseArticleManagerView {
	
	/**
	 * Created only in initView; the enable and visibility setters below assume initView has
	 * already run, as the presenter's init ensures.
	 */
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertWarehouseArticleButton;
	private EditButton editWarehouseArticleButton;
	
	public WarehouseArticleManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		// Sits on the right side of the search buttons layout and posts
		// ShowDataImportFormViewEvent, which the presenter answers by opening the import form for
		// S_ARTIKLI.
		TableButton importDataFromSpreadsheetButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("IMPORT_DATA"), 
				new DataImportEvents.ShowDataImportFormViewEvent());
		getSearchButtonsLayout().getRightLayout().addComponent(importDataFromSpreadsheetButton);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"), 
				new WarehouseEvents.ConfirmWarehouseArticlesSelectionEvent());
		insertWarehouseArticleButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.InsertWarehouseArticleEvent());
		editWarehouseArticleButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new WarehouseEvents.EditWarehouseArticleEvent());
		buttonsLayout.addComponents(confirmSelectionButton, insertWarehouseArticleButton, editWarehouseArticleButton);
		
		// The button row is inserted before the pager's navigation controls inside the lazy table.
		getWarehouseArticleTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VSArtikli> selectedArticles) {
		// The generator receives the caller's list object and the presenter bus; the column is
		// registered on the inner table under propertyId, the same id later used for header
		// captions and header-click matching.
		CheckBoxColumnGenerator<VSArtikli> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedArticles);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getWarehouseArticleTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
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
	public void showContextClickOptionsView() {
		// Each show method hands the presenter bus to the view shower together with its argument.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showDataImportFormView(String tableName) {
		getProxy().getViewShower().showDataImportFormView(getPresenterEventBus(), tableName);
	}
	
	@Override
	public void showWarehouseArticleQuickOptionsView(VSArtikli warehouseArticle) {
		getProxy().getViewShower().showWarehouseArticleQuickOptionsView(getPresenterEventBus(), warehouseArticle);
	}
	
	@Override
	public void showWarehouseArticleFormView(SArtikli sArtikli) {
		getProxy().getViewShower().showWarehouseArticleFormView(getPresenterEventBus(), sArtikli);
	}
}
