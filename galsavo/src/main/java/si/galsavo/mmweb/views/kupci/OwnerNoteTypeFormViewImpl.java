/*
 * A window for editing an NkupcibelezkeType, built as a bordered grid of two columns and three
 * rows. Row 0 holds the opis and interniOpis fields, row 1 a subtype table spanning both columns,
 * and row 2 the insert and edit subtype buttons; cancel, delete and confirm sit below the grid.
 * The table and all buttons are given the presenter event bus, whose handlers live in
 * OwnerNoteTypeFormPresenter. init must run before any other method, since the form, table and
 * buttons stored in fields are created there. Opening a subtype form passes the same presenter bus
 * along.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerNoteTypeFormViewImpl extends BaseViewWindowImpl implements OwnerNoteTypeFormView {

	/**
	 * Binds the entity passed to init; queried by property id "opis" when marking the field
	 * required.
	 */
	private BeanFieldGroup<NkupcibelezkeType> kupcibelezkeTypeForm;
	private FieldCreator<NkupcibelezkeType> kupcibelezkeTypeFieldCreator;

	/**
	 * Created in initLayout and filled only through updateOwnerNoteSubtypeTable.
	 */
	private CustomTable<NkupcibelezkeSubtype> ownerNoteSubtypeTable;
	/**
	 * Kept so the presenter can show or hide it per insert or edit mode.
	 */
	private InsertButton insertOwnerNoteSubtypeButton;
	/**
	 * Kept so the presenter can enable it only while a subtype is selected.
	 */
	private EditButton editOwnerNoteSubtypeButton;
	private CommonButtonsLayout commonButtonsLayout;

	public OwnerNoteTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NkupcibelezkeType nkupcibelezkeType, Map<String, ListDataSource<?>> listDSMap) {
		initFormsAndFieldCreators(nkupcibelezkeType, listDSMap);
		// initLayout needs the field creator, so the forms must be built first.
		initLayout();
	}

	private void initFormsAndFieldCreators(NkupcibelezkeType nkupcibelezkeType, Map<String, ListDataSource<?>> listDSMap) {
		kupcibelezkeTypeForm = getProxy().getWebUtilityManager().createFormForBean(NkupcibelezkeType.class, nkupcibelezkeType);
		kupcibelezkeTypeFieldCreator = new FieldCreator<>(NkupcibelezkeType.class, kupcibelezkeTypeForm, listDSMap, getPresenterEventBus(),
				nkupcibelezkeType, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component opisField = kupcibelezkeTypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = kupcibelezkeTypeFieldCreator.createComponentByPropertyID("interniOpis");
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		// The assignment stores the table in its field while adding it, spanning columns 0 to 1 of
		// row 1.
		contentGrid.addComponent((ownerNoteSubtypeTable = getOwnerNoteSubtypeTable()), 0, row, 1, row);
		row++;
		// Row 2, also spanning both columns, holds the subtype insert and edit buttons.
		contentGrid.addComponent(getOwnerNoteSubtypeButtonLayout(), 0, row, 1, row);
		// Built outside the grid and added after it, so these buttons sit below the table.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });
		// Enabled here; the presenter hides it for a new type through
		// setDeleteOwnerNoteTypeButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	private CustomTable<NkupcibelezkeSubtype> getOwnerNoteSubtypeTable() {
		// The table is given the presenter bus, so its selection changes reach the presenter's
		// TableSelectionChangedEvent handler.
		CustomTable<NkupcibelezkeSubtype> ownerNoteSubtypeTable = new CustomTable<>(getPresenterEventBus(),
				getProxy().getTableProxyData(), NkupcibelezkeSubtype.class, "id");
		ownerNoteSubtypeTable.setCaption(getProxy().getTranslation("SUBTYPE_NP"));
		// Shows ten rows per page and fills the full width of its grid cell.
		ownerNoteSubtypeTable.setPageLength(10);
		ownerNoteSubtypeTable.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		return ownerNoteSubtypeTable;
	}

	private HorizontalLayout getOwnerNoteSubtypeButtonLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button carries its own event instance, matching the presenter's
		// InsertOwnerNoteSubtypeEvent and EditOwnerNoteSubtypeEvent handlers.
		insertOwnerNoteSubtypeButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), new OwnerNoteEvents.InsertOwnerNoteSubtypeEvent());
		buttonsLayout.addComponent(insertOwnerNoteSubtypeButton);
		editOwnerNoteSubtypeButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerNoteEvents.EditOwnerNoteSubtypeEvent());
		buttonsLayout.addComponent(editOwnerNoteSubtypeButton);
		return buttonsLayout;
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateOwnerNoteSubtypeTable(List<NkupcibelezkeSubtype> ownerNoteSubtypes) {
		// Replaces the table's rows with the given list through the table helper.
		ownerNoteSubtypeTable.getTcHelper().updateData(ownerNoteSubtypes);
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Valid only after init, because the "opis" field comes from the form built there.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupcibelezkeTypeForm.getField("opis"));
	}

	@Override
	public void setEditOwnerNoteSubtypeButtonEnabled(boolean enabled) {
		editOwnerNoteSubtypeButton.setEnabled(enabled);
	}

	@Override
	public void setOwnerNoteSubtypeTableVisible(boolean visible) {
		ownerNoteSubtypeTable.setVisible(visible);
	}

	@Override
	public void setInsertOwnerNoteSubtypeButtonVisible(boolean visible) {
		insertOwnerNoteSubtypeButton.setVisible(visible);
	}

	@Override
	public void setEditOwnerNoteSubtypeButtonVisible(boolean visible) {
		editOwnerNoteSubtypeButton.setVisible(visible);
	}

	@Override
	public void setDeleteOwnerNoteTypeButtonVisible(boolean visible) {
		// Reaches the delete button through the layout by type, as no separate field holds it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void showOwnerNoteSubtypeFormView(NkupcibelezkeSubtype ownerNoteSubtype) {
		// The view shower receives this window's presenter bus together with the subtype to edit.
		getProxy().getViewShower().showOwnerNoteSubtypeFormView(getPresenterEventBus(), ownerNoteSubtype);
	}

}
