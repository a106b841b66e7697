/*
 * Builds a window form for editing one note-type record. init binds the entity to a bean field
 * group, creates fields for opis and interniOpis, and lays them out above a subtype table, a row
 * of subtype insert and edit buttons, and the common cancel, delete and confirm buttons. After
 * that the presenter drives the window through setters that show, hide or enable these controls,
 * and through updateVesselNoteSubtypeTable, which refills the table. Every setter uses fields
 * assigned during init, so init must run before any of them.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselNoteTypeFormViewImpl extends BaseViewWindowImpl implements VesselNoteTypeFormView {

	/**
	 * Bound to the entity passed to init. setOpisFieldInputRequired looks up the opis field here,
	 * so the field creator must already have created that field.
	 */
	private BeanFieldGroup<NplovilabelezkeType> plovilabelezkeTypeForm;
	private FieldCreator<NplovilabelezkeType> plovilabelezkeTypeFieldCreator;
	
	/**
	 * Assigned in initLayout and null until init runs.
	 */
	private CustomTable<NplovilabelezkeSubtype> vesselNoteSubtypeTable;
	private InsertButton insertVesselNoteSubtypeButton;
	private EditButton editVesselNoteSubtypeButton;
	
	private CommonButtonsLayout commonButtonsLayout;	
	
	public VesselNoteTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NplovilabelezkeType plovilabelezkeType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilabelezkeType, dataSourceMap);
		initLayout();
	}

	/**
	 * The form must exist before the field creator, which receives the form and the same entity so
	 * that the fields it creates are bound to that entity. dataSourceMap is passed through
	 * unchanged.
	 */
	private void initFormsAndFieldCreators(NplovilabelezkeType plovilabelezkeType, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeTypeForm = getProxy().getWebUtilityManager().createFormForBean(NplovilabelezkeType.class, plovilabelezkeType);
		plovilabelezkeTypeFieldCreator = new FieldCreator<>(NplovilabelezkeType.class, plovilabelezkeTypeForm, dataSourceMap, getPresenterEventBus(), plovilabelezkeType, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is two columns by three rows. Row 0 holds opis and interniOpis side by side,
		// row 1 holds the subtype table and row 2 the subtype buttons, and each of the last two
		// spans from column 0 to column 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component opisField = plovilabelezkeTypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = plovilabelezkeTypeFieldCreator.createComponentByPropertyID("interniOpis");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		// The field is assigned inline so that updateVesselNoteSubtypeTable and
		// setVesselNoteSubtypeTableVisible reach the same table that was placed in the grid.
		contentGrid.addComponent(vesselNoteSubtypeTable = getVesselNoteSubtypeTable(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(getVesselNoteSubtypeButtonLayout(), 0, row, 1, row);
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is switched on here. Whether it shows is left to
		// setDeleteVesselNoteTypeButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		// The grid is added first, so the common buttons sit below it.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private CustomTable<NplovilabelezkeSubtype> getVesselNoteSubtypeTable(){
		// Rows are keyed by the "id" property of the subtype entity. A page length of 10 sets the
		// number of visible rows, and the width fills the window.
		CustomTable<NplovilabelezkeSubtype> vesselNoteSubtypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NplovilabelezkeSubtype.class, "id");
		vesselNoteSubtypeTable.setCaption(getProxy().getTranslation("SUBTYPE_NP"));
		vesselNoteSubtypeTable.setPageLength(10);
		vesselNoteSubtypeTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		return vesselNoteSubtypeTable;
	}
	
	private HorizontalLayout getVesselNoteSubtypeButtonLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons are kept in fields so the presenter can later toggle their visibility and
		// enabled state. Each is built with the presenter bus and the event instance it carries.
		insertVesselNoteSubtypeButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), new VesselNoteEvents.InsertVesselNoteSubtypeEvent());
		buttonsLayout.addComponent(insertVesselNoteSubtypeButton);
		editVesselNoteSubtypeButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new VesselNoteEvents.EditVesselNoteSubtypeEvent());
		buttonsLayout.addComponent(editVesselNoteSubtypeButton);
		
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
	public void updateVesselNoteSubtypeTable(List<NplovilabelezkeSubtype> vesselNoteSubtypes) {
		// Replaces the table contents with the given list through the table's helper, so init must
		// have run.
		vesselNoteSubtypeTable.getTcHelper().updateData(vesselNoteSubtypes);
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Marks the bound form's opis field as required. The field must already exist, which
		// initLayout ensures.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(plovilabelezkeTypeForm.getField("opis"));
	}

	@Override
	public void setEditVesselNoteSubtypeButtonEnabled(boolean enabled) {
		editVesselNoteSubtypeButton.setEnabled(enabled);
	}

	@Override
	public void setVesselNoteSubtypeTableVisible(boolean visible) {
		vesselNoteSubtypeTable.setVisible(visible);
	}

	@Override
	public void setInsertVesselNoteSubtypeButtonVisible(boolean visible) {
		insertVesselNoteSubtypeButton.setVisible(visible);
	}

	@Override
	public void setEditVesselNoteSubtypeButtonVisible(boolean visible) {
		editVesselNoteSubtypeButton.setVisible(visible);
	}

	@Override
	public void setDeleteVesselNoteTypeButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void showVesselNoteSubtypeFormView(NplovilabelezkeSubtype nplovilabelezkeSubtype) {
		// Opens a separate subtype form on the same presenter bus, passing the given subtype.
		getProxy().getViewShower().showVesselNoteSubtypeFormView(getPresenterEventBus(), nplovilabelezkeSubtype);
	}

}
