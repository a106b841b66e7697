/*
 * Shows a warehouse document in a Vaadin window and keeps no business rules of its own. The
 * constructor builds an empty shell. init binds an SDokument bean and lays out a header grid of
 * fields that all start disabled. addWarehouseTrafficTable puts a table of traffic rows, with an
 * add-material button and three sum labels, directly below that grid. addFooterLayout appends the
 * button bar and the barcode field. Every button posts an event to the presenter bus, and the
 * presenter answers by calling the setters here to enable fields, toggle visibility and fill the
 * sums. Most setters dereference components that only exist after one of these three calls, so
 * those calls must come first.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Notification.Type;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * A passive view. Every user action leaves through the presenter event bus passed to the
 * constructor, and other windows are opened through the proxy's view shower. The component fields
 * exist only so that later setter calls can reach the components again.
 */
public class WarehouseDocumentFormViewImpl extends BaseViewWindowImpl implements WarehouseDocumentFormView {

	/**
	 * Null until init runs. Each field setter looks up its component here by property name, so
	 * calling one before init throws a NullPointerException.
	 */
	private BeanFieldGroup<SDokument> sDokumentForm;
	/**
	 * Built with the same bean and field group as sDokumentForm. It creates the header components
	 * in getMainForm and the barcode field in addFooterLayout.
	 */
	private FieldCreator<SDokument> sDokumentFieldCreator;
	/**
	 * Assigned only in addFooterLayout. setCancelButtonVisible and setConfirmButtonVisible go
	 * through it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Kept so the presenter can switch the two search buttons on and off after the layout is
	 * built.
	 */
	private SearchButton searchOwnerButton;
	private SearchButton searchRecipientButton;
	/**
	 * These five document buttons are assigned in addFooterLayout, and their visibility setters
	 * need that call first.
	 */
	private InsertButton createDocumentButton;
	private CloseButton finishDocumentButton;
	/**
	 * Assigned in createTableFooterLayout, so it is null until addWarehouseTrafficTable has run.
	 */
	private InsertButton insertTrafficButton;
	private MoveButton moveToWorkOrderIssueButton;
	/**
	 * The three sum labels also come from createTableFooterLayout. The presenter supplies their
	 * text as finished strings.
	 */
	private Label purchaseTotalNetoSumLabel;
	private Label purchaseTotalBrutoSumLabel;
	private Label salePriceSumLabel;
	private ReversalButton reversalButton;
	private BackButton reopenButton;
	/**
	 * Kept so addWarehouseTrafficTable can find the grid's position in the layout and insert the
	 * table directly after it.
	 */
	private GridLayout mainContentGrid;
	
	/**
	 * Null until addWarehouseTrafficTable runs. isWarehouseTrafficTableVisible uses that null to
	 * mean there is no table.
	 */
	private WarehouseTrafficTableViewImpl warehouseTrafficTableViewImpl;
	
	/**
	 * Builds the window shell only. The form appears when init is called. The traffic table and
	 * the button bar are added by separate calls, addWarehouseTrafficTable and addFooterLayout.
	 */
	public WarehouseDocumentFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Sets up the window through the base class, which also supplies the layout that getLayout
		// returns for every later addComponent call.
		super(presenterEventBus, proxy, true, -1);
		// Field initializers run after the super constructor and before the rest of this body, so
		// ctrlJShortcutListener is already assigned here and is not null.
		addShortcutListener(ctrlJShortcutListener);
	}

	/**
	 * Ctrl+J is registered on this window, but handleAction does nothing, so pressing it has no
	 * visible effect.
	 */
	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[] { ModifierKey.CTRL }) {
		
		@Override
		public void handleAction(Object sender, Object target) {
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * The order matters: getMainForm uses sDokumentFieldCreator, so the bean must be bound first.
	 * A second call would add another grid and point mainContentGrid at the new one.
	 */
	@Override
	public void init(SDokument sDokument, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDokument, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SDokument sDokument, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the given SDokument to the form. The named fields looked up later through
		// sDokumentForm.getField come from this binding.
		sDokumentForm = getProxy().getWebUtilityManager().createFormForBean(SDokument.class, sDokument);
		// The data source map is passed through unchanged. The presenter bus and the bean are
		// shared with the form, so components made here belong to the same binding.
		sDokumentFieldCreator = new FieldCreator<SDokument>(SDokument.class, sDokumentForm, dataSourceMap,
														getPresenterEventBus(), sDokument, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// At this point the grid is the only content added by this class. The table and the button
		// bar are positioned relative to it later.
		getLayout().addComponent(getMainForm());
	}
	
	private GridLayout getMainForm() {
		// The grid is 5 columns by 3 rows. Row 0 holds date, number, work order, status and
		// recipient. Row 1 holds location, boat (columns 1 and 2), supplier and group. Row 2 holds
		// the note across all five columns.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, 3, getProxy().getStyleGenerator());
		
		// Every header field starts disabled. The presenter turns fields on one by one through the
		// set...FieldEnabled methods.
		Component datumField = sDokumentFieldCreator.createDisabledComponentByPropertyID("datum");
		Component stevilkaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("stevilka");
		Component workOrderNumberField = sDokumentFieldCreator.createDisabledComponentByPropertyID("workOrderNumber");
		Component statusField = sDokumentFieldCreator.createDisabledComponentByPropertyID("status");
			
		Component idLokacijaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("idLokacija");
		Component boatField = sDokumentFieldCreator.createDisabledComponentByPropertyID("boat");
			// The boat field spans columns 1 and 2, so a 100% width stretches it across both cells
			// instead of one.
			boatField.setWidth(100.0f, Unit.PERCENTAGE);
		Component supplierNameField = sDokumentFieldCreator.createDisabledComponentByPropertyID("supplierName");
		Component prejemnikField = sDokumentFieldCreator.createDisabledComponentByPropertyID("prejemnik");
		Component ngrupaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("ngrupa");
		
		Component opombaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("opomba");
			// The note spans all five columns, and 100% width makes it fill that whole row.
			opombaField.setWidth(100.0f, Unit.PERCENTAGE);

		// The grid cells hold these wrapper layouts, not the bare fields. The fields stay
		// registered in sDokumentForm, so the enable and value setters still reach them inside the
		// wrappers.
		HorizontalLayout supplierLayout = getSupplierLayout(supplierNameField);
		HorizontalLayout recipientLayout = getRecipientLayout(prejemnikField);
		
		// The row counter goes 0, 1, 2. Moving a whole row only means moving its block of
		// addComponent calls.
		int row = 0;
		mainContentGrid.addComponent(datumField, 0, row);
		mainContentGrid.addComponent(stevilkaField, 1, row);
		mainContentGrid.addComponent(workOrderNumberField, 2, row);
		mainContentGrid.addComponent(statusField, 3, row);
		mainContentGrid.addComponent(recipientLayout, 4, row);
		
		row++;
		mainContentGrid.addComponent(idLokacijaField, 0, row);
		// The four-argument form takes columns 1 to 2 in row 1. In Vaadin a cell already taken by
		// another component makes addComponent throw, so the column indexes in a row must not
		// overlap.
		mainContentGrid.addComponent(boatField, 1, row, 2, row);
		mainContentGrid.addComponent(supplierLayout, 3, row);
		mainContentGrid.addComponent(ngrupaField, 4, row);
		
		row++;
		// The note takes columns 0 to 4 of row 2, the full width of the five-column grid.
		mainContentGrid.addComponent(opombaField, 0, row, 4, row);
		
		return mainContentGrid;
	}
	
	/**
	 * The field is 106 points and the search button 19, which together with spacing fits the
	 * 130-point row, so the button sits at the bottom right next to the field.
	 */
	private HorizontalLayout getSupplierLayout(Component supplierNameField) {
		// The search button only posts ShowOwnerViewEvent to the presenter bus. The presenter
		// decides what to open and fills supplierName afterwards.
		searchOwnerButton = new SearchButton(getPresenterEventBus(), null, new OwnerEvents.ShowOwnerViewEvent(), false);
			// The link style drops the normal button frame, so a 19 by 16 point button sits next
			// to the field like an icon.
			searchOwnerButton.addStyleName("link");
			searchOwnerButton.setHeight(16, Unit.POINTS);
			searchOwnerButton.setWidth(19, Unit.POINTS);
		HorizontalLayout supplierLayout = new HorizontalLayout();
			supplierLayout.setWidth(130, Unit.POINTS);
			supplierLayout.setSpacing(true);
			
			supplierNameField.setWidth(106, Unit.POINTS);
		supplierLayout.addComponents(supplierNameField, searchOwnerButton);
		// In a HorizontalLayout a field's caption is drawn above it, which makes the field taller
		// than the button. Bottom alignment lines the button up with the input box rather than the
		// caption.
		supplierLayout.setComponentAlignment(searchOwnerButton, Alignment.BOTTOM_RIGHT);
		
		return supplierLayout;
	}
	
	/**
	 * Same sizing as the supplier row. This button posts ShowWorkerSearchViewEvent, and the result
	 * goes back into prejemnik.
	 */
	private HorizontalLayout getRecipientLayout(Component prejemnikField) {
		searchRecipientButton = new SearchButton(getPresenterEventBus(), null, new WorkerEvents.ShowWorkerSearchViewEvent(), false);
			searchRecipientButton.addStyleName("link");
			searchRecipientButton.setHeight(16, Unit.POINTS);
			searchRecipientButton.setWidth(19, Unit.POINTS);
		// The local name matches the supplier method, but this is a separate layout and leaves the
		// supplier row untouched.
		HorizontalLayout supplierLayout = new HorizontalLayout();
			supplierLayout.setWidth(130, Unit.POINTS);
			supplierLayout.setSpacing(true);
			
			prejemnikField.setWidth(106, Unit.POINTS);
		supplierLayout.addComponents(prejemnikField, searchRecipientButton);
		supplierLayout.setComponentAlignment(searchRecipientButton, Alignment.BOTTOM_RIGHT);
		
		return supplierLayout;
	}
	
	@Override
	public void showInfo(String info) {
		// The four dialog methods hand the message and the presenter bus to the window manager.
		// The view itself holds no dialog state.
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is passed to the window manager unchanged, together with the question.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void showNotification(String notification) {
		// Unlike the dialogs, this uses Vaadin's static Notification on the current page as a tray
		// message, so no bus is involved.
		Notification.show(notification, Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// close is the window's own close, so the whole form with its table and button bar goes
		// away at once.
		close();
	}

	@Override
	public void setViewClosable(boolean closeable) {
		setClosable(closeable);
	}
	
	@Override
	public WarehouseTrafficTablePresenter addWarehouseTrafficTable(ProxyData proxyData, VSPromet prometFilterData, int numRows) {
		// A private bus is made for each table, so events inside the table stay between the table
		// view and its presenter. The presenter also gets the form's bus to report outward.
		EventBus localEventBus = new EventBus();
		// The table view only sees the private bus. The form's bus reaches the table side through
		// the presenter alone.
		warehouseTrafficTableViewImpl = new WarehouseTrafficTableViewImpl(localEventBus, getProxy());
		// A second call builds a new table and presenter, reassigns warehouseTrafficTableViewImpl
		// and the footer fields, and adds a second table to the layout.
		WarehouseTrafficTablePresenter warehouseTrafficTablePresenter = new WarehouseTrafficTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, warehouseTrafficTableViewImpl, prometFilterData, numRows);
		
		// The footer, with the add-material button and the three sum labels, goes in front of the
		// table's page navigation. Those labels and insertTrafficButton exist only after this
		// call, so their setters must not run before it.
		warehouseTrafficTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(createTableFooterLayout());
		// The index is the grid's position plus one. For example, if the layout already holds
		// [grid, button bar], the grid is at 0, the table goes in at 1, and the result is [grid,
		// table, button bar]. If the grid is not in the layout, getComponentIndex gives -1 and the
		// table goes in at index 0.
		getLayout().addComponent(warehouseTrafficTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		return warehouseTrafficTablePresenter;
	}
	
	/**
	 * Each label is followed by a spacer of width 2, so the sums stay visually apart. The labels
	 * start empty until the presenter sets their values.
	 */
	private HorizontalLayout createTableFooterLayout() {
		HorizontalLayout footerLayout = new HorizontalLayout();
			footerLayout.setSpacing(true);
		// This button posts to the form's presenter bus, not to the table's private bus, so the
		// form's presenter handles adding material.
		insertTrafficButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), new WarehouseEvents.InsertWarehouseTrafficEvent());
		footerLayout.addComponent(insertTrafficButton);
		
		// createHorizontalSpacer(2) comes from the web utility manager. A new spacer is made
		// before each label because one component can have only one parent.
		Component spacer = getProxy().getWebUtilityManager().createHorizontalSpacer(2);
		footerLayout.addComponent(spacer);

		purchaseTotalNetoSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(purchaseTotalNetoSumLabel,
												CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		footerLayout.addComponent(purchaseTotalNetoSumLabel);
		// Bottom-left alignment keeps each label on the same baseline as the taller add-material
		// button.
		footerLayout.setComponentAlignment(purchaseTotalNetoSumLabel, Alignment.BOTTOM_LEFT);

		spacer = getProxy().getWebUtilityManager().createHorizontalSpacer(2);
		footerLayout.addComponent(spacer);

		purchaseTotalBrutoSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(purchaseTotalBrutoSumLabel,
																	CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		footerLayout.addComponent(purchaseTotalBrutoSumLabel);
		footerLayout.setComponentAlignment(purchaseTotalBrutoSumLabel, Alignment.BOTTOM_LEFT);
		
		spacer = getProxy().getWebUtilityManager().createHorizontalSpacer(2);
		footerLayout.addComponent(spacer);
		
		salePriceSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(salePriceSumLabel,
																	CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		footerLayout.addComponent(salePriceSumLabel);
		footerLayout.setComponentAlignment(salePriceSumLabel, Alignment.BOTTOM_LEFT);
		
		// The trailing spacer separates the last sum from the page navigation controls that follow
		// this layout.
		spacer = getProxy().getWebUtilityManager().createHorizontalSpacer(2);
		footerLayout.addComponent(spacer);
		
		return footerLayout;
	}

	@Override
	public void addFooterLayout() {
		// Each document button is given one event instance created here and posts to the presenter
		// bus, which decides whether the action is allowed.
		createDocumentButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), new WarehouseEvents.CreateWarehouseDocumentEvent());
		finishDocumentButton = new CloseButton(getPresenterEventBus(), getProxy().getTranslation("FINISH_V"), new WarehouseEvents.FinishWarehouseDocumentEvent());
		moveToWorkOrderIssueButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("MOVE_TO_BILL_OF_ISSUE"),
				new WarehouseEvents.MoveToWorkOrderIssueEvent());
		reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"),
				new WarehouseEvents.CancelWarehouseDocumentEvent());
		reopenButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REOPEN_V"),
				new WarehouseEvents.ReopenWarehouseDocumentEvent());
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// All five buttons are placed relative to the CANCEL button of the common layout. Their
		// final order depends on how CommonButtonsLayout inserts them.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createDocumentButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, finishDocumentButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, moveToWorkOrderIssueButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reopenButton);
		
		// Unlike the header fields, barcode is created enabled. It has no caption and is put at
		// index 0, so it comes first in the button bar.
		TextField barcodeField = (TextField) sDokumentFieldCreator.createComponentByPropertyID("barcode");
			// With the caption cleared, the field takes no extra height and stays on the same line
			// as the buttons.
			barcodeField.setCaption(null);
		// The visibility setters for the document buttons, CONFIRM and CANCEL, and barcode all
		// depend on this method having run first.
		commonButtonsLayout.getWrapperLayout().addComponent(barcodeField, 0);
		// The bar goes at the end of the layout. The table is placed by index after the grid, so
		// the bar stays below the table whichever of the two calls comes first.
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void setDatumFieldInputRequired() {
		// Only the marking is done through the web utility manager. The field is found by property
		// name in the bound form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("datum"));
	}

	@Override
	public void setPrejemnikFieldRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("prejemnik"));
	}

	@Override
	public void setSupplierNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("supplierName"));
	}
	
	@Override
	public void setSupplierNameFieldCaption(String caption) {
		sDokumentForm.getField("supplierName").setCaption(caption);
	}

	/**
	 * setConvertedValue passes the string through the field's converter. setPrejemnikFieldValue
	 * below sets the presentation value directly. Both casts throw a ClassCastException if the
	 * bound field is not a TextField.
	 */
	@Override
	public void setSupplierNameFieldValue(String value) {
		((TextField) sDokumentForm.getField("supplierName")).setConvertedValue(value);
	}
	
	@Override
	public void setPrejemnikFieldValue(String value) {
		((TextField) sDokumentForm.getField("prejemnik")).setValue(value);
	}

	/**
	 * Both search buttons are created in getMainForm, so this setter and the next throw a
	 * NullPointerException before init.
	 */
	@Override
	public void setSearchOwnerButtonEnabled(boolean enabled) {
		searchOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setSearchRecipientButtonEnabled(boolean enabled) {
		searchRecipientButton.setEnabled(enabled);
	}

	/**
	 * The enable setters reverse the disabled start from getMainForm one field at a time. Each
	 * name must match a property bound in sDokumentForm.
	 */
	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		sDokumentForm.getField("datum").setEnabled(enabled);
	}

	@Override
	public void setStevilkaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("stevilka").setEnabled(enabled);
	}

	@Override
	public void setWorkOrderNumberFieldEnabled(boolean enabled) {
		sDokumentForm.getField("workOrderNumber").setEnabled(enabled);
	}

	@Override
	public void setStatusFieldEnabled(boolean enabled) {
		sDokumentForm.getField("status").setEnabled(enabled);
	}
	
	@Override
	public void setSupplierNameFieldEnabled(boolean enabled) {
		sDokumentForm.getField("supplierName").setEnabled(enabled);
	}
	
	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		sDokumentForm.getField("boat").setEnabled(enabled);
	}
	
	@Override
	public void setPrejemnikFieldEnabled(boolean enabled) {
		sDokumentForm.getField("prejemnik").setEnabled(enabled);
	}

	@Override
	public void setIdLokacijaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("idLokacija").setEnabled(enabled);
	}
	
	@Override
	public void setNgrupaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("ngrupa").setEnabled(enabled);
	}
	
	@Override
	public void setOpombaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("opomba").setEnabled(enabled);
	}

	/**
	 * The barcode field sits in the button bar, not the grid, but it is reached the same way
	 * through the field group.
	 */
	@Override
	public void setBarcodeFieldVisible(boolean visible) {
		sDokumentForm.getField("barcode").setVisible(visible);
	}

	/**
	 * Returns true only when a table has been added and the table component's own visible flag is
	 * set. It reads only that flag, not whether any parent is visible.
	 */
	@Override
	public boolean isWarehouseTrafficTableVisible() {
		if(warehouseTrafficTableViewImpl == null) {
			return false;
		}else {
			if(!warehouseTrafficTableViewImpl.getLazyCustomTable().isVisible()) {
				return false;
			}else {
				return true;
			}
		}
	}

	/**
	 * The three label visibility setters and the three value setters need addWarehouseTrafficTable
	 * first, or they throw a NullPointerException.
	 */
	@Override
	public void setPurchaseTotalNetoSumLabelVisible(boolean visible) {
		purchaseTotalNetoSumLabel.setVisible(visible);
	}

	@Override
	public void setPurchaseTotalBrutoSumLabelVisible(boolean visible) {
		purchaseTotalBrutoSumLabel.setVisible(visible);
	}

	@Override
	public void setSalePriceSumLabelVisible(boolean visible) {
		salePriceSumLabel.setVisible(visible);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		// CANCEL and CONFIRM are the common layout's built-in buttons, fetched by type rather than
		// kept in fields of this class.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateDocumentButtonVisible(boolean visible) {
		createDocumentButton.setVisible(visible);
	}

	@Override
	public void setFinishDocumentButtonVisible(boolean visible) {
		finishDocumentButton.setVisible(visible);
	}

	@Override
	public void setMoveToWorkOrderIssueButtonVisible(boolean visible) {
		moveToWorkOrderIssueButton.setVisible(visible);
	}

	@Override
	public void setInsertTrafficButtonVisible(boolean visible) {
		insertTrafficButton.setVisible(visible);
	}

	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}

	@Override
	public void setReopenButtonVisible(boolean visible) {
		reopenButton.setVisible(visible);
	}
	
	@Override
	public void setPurchaseTotalNetoSumLabelValue(String value) {
		purchaseTotalNetoSumLabel.setValue(value);
	}

	@Override
	public void setPurchaseTotalBrutoSumLabelValue(String value) {
		purchaseTotalBrutoSumLabel.setValue(value);
	}

	@Override
	public void setSalePriceSumLabelValue(String value) {
		salePriceSumLabel.setValue(value);
	}
	
	/**
	 * All the show methods delegate to the proxy's view shower and pass this form's presenter bus,
	 * so the new windows report back to the same presenter.
	 */
	@Override
	public void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date) {
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), id, viewCaption, dateCaption, date);
	}
	
	/**
	 * The presenter of the new window is returned to the caller. The fixed arguments true, false,
	 * null and null are passed on without change.
	 */
	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}
	
	@Override
	public WorkerSearchPresenter showWorkerSearchView(Nndelavc nndelavcFilterData) {
		return getProxy().getViewShower().showWorkerSearchView(getPresenterEventBus(), nndelavcFilterData);
	}

	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShower().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public WarehouseSearchPresenter showWarehouseSearchView(VSLokacije lokacijeFilterData) {
		return getProxy().getViewShower().showWarehouseSearchView(getPresenterEventBus(), lokacijeFilterData);
	}

	@Override
	public IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet) {
		return getProxy().getViewShower().showIssueTrafficFormView(getPresenterEventBus(), sPromet);
	}

	@Override
	public ReceiptTrafficFormPresenter showReceiptTrafficFormView(SPromet sPromet) {
		return getProxy().getViewShower().showReceiptTrafficFormView(getPresenterEventBus(), sPromet);
	}
	
	@Override
	public void showWarehouseArticleManagerView(VSArtikli articleFilterData) {
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), articleFilterData);
	}
	
	/**
	 * Opens a separate document form window for the given bean. It does not change this window's
	 * bound SDokument.
	 */
	@Override
	public void showWarehouseDocumentFormView(SDokument sDokument) {
		getProxy().getViewShower().showWarehouseDocumentFormView(getPresenterEventBus(), sDokument);
	}
	
	@Override
	public void showCancelWarehouseDocumentView(SDokument dokument) {
		getProxy().getViewShower().showCancelWarehouseDocumentView(getPresenterEventBus(), dokument);
	}
	
}
