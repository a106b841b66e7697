/*
 * Builds the window for editing one Nndvigal record. init binds the given bean to a form and lays
 * its fields out in a bordered grid, with a lift operator table at the bottom and cancel, delete
 * and confirm buttons below the grid. The presenter then drives the view through setters that
 * enable, hide, mark as required or fill single fields, switch the delete button and replace the
 * operator rows. Every setter reads nndvigalForm, commonButtonsLayout or liftOperatorsTable, so
 * init must run before any of them.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class LiftFormViewImpl extends BaseViewWindowImpl implements LiftFormView {

	/**
	 * Produces the components bound to nndvigalForm; it is set in initFormsAndFieldCreators and
	 * used by both layout methods.
	 */
	private FieldCreator<Nndvigal> nndvigalFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Holds the Nuser rows for lift operators; getLiftOperatorsLayout builds it and
	 * updateLiftOperatorsTable refills it.
	 */
	private CustomTable<Nuser> liftOperatorsTable;
	
	private BeanFieldGroup<Nndvigal> nndvigalForm;
	
	public LiftFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Form setup must come first, because initLayout asks nndvigalFieldCreator for every component
	 * it places.
	 */
	@Override
	public void init(Nndvigal nndvigal, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nndvigal, dataSourceMap);
		initLayout();
	}

	/**
	 * The form wraps the given bean, and the field creator also receives the data source map,
	 * which holds item lists keyed by property ID.
	 */
	private void initFormsAndFieldCreators(Nndvigal nndvigal, Map<String, ListDataSource<?>> dataSourceMap) {
		nndvigalForm = getProxy().getWebUtilityManager().createFormForBean(Nndvigal.class, nndvigal);
		nndvigalFieldCreator = new FieldCreator<>(Nndvigal.class, nndvigalForm, dataSourceMap, getPresenterEventBus(),
				nndvigal, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 3 columns and 7 rows. row starts at 0 and is raised six times below, so the
		// operators block lands on index 6, the last row.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 7, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = nndvigalFieldCreator.createComponentByPropertyID("nnlocationId");
		Component plannerTypeField = nndvigalFieldCreator.createComponentByPropertyID("plannerType");
		Component sifraField = nndvigalFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nndvigalFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nndvigalFieldCreator.createComponentByPropertyID("interniOpis");
		Component nosilnostField = nndvigalFieldCreator.createComponentByPropertyID("nosilnost");
		Component colorField = nndvigalFieldCreator.createComponentByPropertyID("color");
		Component nameBuildInstructionField = nndvigalFieldCreator.createComponentByPropertyID("nameBuildInstruction");
		// Full width lets this field fill the two columns it spans in row 3.
		nameBuildInstructionField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component nameBuildInstructionTagField = nndvigalFieldCreator.createComponentByPropertyID("nameBuildInstructionTag");
		Component planLimitField = nndvigalFieldCreator.createComponentByPropertyID("planLimit");
		Component liftObjectField = nndvigalFieldCreator.createComponentByPropertyID("liftObject");
		Component launchBerthField = nndvigalFieldCreator.createComponentByPropertyID("launchBerth");
		Component boatMovementField = nndvigalFieldCreator.createComponentByPropertyID("boatMovement");
		Component onlineBookingField = nndvigalFieldCreator.createComponentByPropertyID("onlineBooking");
		Component onlineBookingPriorityField = nndvigalFieldCreator.createComponentByPropertyID("onlineBookingPriority");
				
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(plannerTypeField, 1, row);
		
		row ++;
		contentGrid.addComponent(sifraField, 0 ,row);
		contentGrid.addComponent(opisField, 1 ,row);
		contentGrid.addComponent(interniOpisField, 2 ,row);
		
		row ++;
		contentGrid.addComponent(nosilnostField, 0, row);
		contentGrid.addComponent(colorField, 1, row);
		
		row ++;
		// Spans columns 0 to 1 of row 3, which leaves column 2 for the tag field.
		contentGrid.addComponent(nameBuildInstructionField, 0 ,row, 1, row);
		contentGrid.addComponent(nameBuildInstructionTagField, 2 ,row);
	    
		row ++;	
		contentGrid.addComponent(liftObjectField, 0, row);
	    contentGrid.addComponent(launchBerthField, 1, row);
	    contentGrid.addComponent(planLimitField, 2, row);
	    
	    row++;
	    contentGrid.addComponent(boatMovementField, 0, row);
	    contentGrid.addComponent(onlineBookingField, 1, row);
	    contentGrid.addComponent(onlineBookingPriorityField, 2, row);
	    
	    row ++;
	    // The operators block spans all three columns of the final row.
	    contentGrid.addComponent(getLiftOperatorsLayout(), 0, row, 2, row);
		
		// These two fields sit at the bottom of their cells in row 5, while
		// onlineBookingPriorityField keeps the default alignment.
		contentGrid.setComponentAlignment(boatMovementField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(onlineBookingField, Alignment.BOTTOM_LEFT);
	    
	    // The buttons receive the presenter event bus. setDeleteButtonEnabled and
	    // setDeleteButtonVisible later find the delete button here by its type.
	    commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
	    		CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
	    
	    getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Builds the operator table with a delete-button column and, under it, a labelled selector
	 * bound to the liftOperator property. As a side effect it assigns liftOperatorsTable, so it
	 * has to run after the field creator exists.
	 */
	private VerticalLayout getLiftOperatorsLayout() {
		liftOperatorsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nuser.class, "nuser", "tablePropertyIdQuickUserSelection");
		liftOperatorsTable.setCaption(getProxy().getTranslation("LIFT_OPERATOR_NP"));
		liftOperatorsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The height is fixed at 100 points, whatever the number of operators.
		liftOperatorsTable.setHeight(100, Sizeable.Unit.POINTS);
		// Adds an extra column with an empty header, whose cells come from
		// DeleteButtonColumnGenerator on the presenter event bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		liftOperatorsTable.addExtraColumns(deleteExtraColumn);
		
		Label addLiftOperatorLabel = new Label(getProxy().getTranslation("ADD_LIFT_OPERATOR"));
		Component liftOperatorField = nndvigalFieldCreator.createComponentByPropertyID("liftOperator");
		// The caption is removed because the label beside the field carries the text.
		liftOperatorField.setCaption(null);
		
		HorizontalLayout liftOperatorsSelectionLayout = new HorizontalLayout();
		liftOperatorsSelectionLayout.setSpacing(true);
		liftOperatorsSelectionLayout.addComponents(addLiftOperatorLabel, liftOperatorField);
		
		VerticalLayout liftOperatorsLayout = new VerticalLayout();
		liftOperatorsLayout.addComponents(liftOperatorsTable, liftOperatorsSelectionLayout);
		liftOperatorsLayout.setSpacing(true);
		return liftOperatorsLayout;
	}
	
	/**
	 * Warnings and errors go to the window manager together with the presenter event bus;
	 * notifications pass only the text.
	 */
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

	/**
	 * This setter and the following field setters look fields up by property ID in nndvigalForm.
	 */
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndvigalForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndvigalForm.getField("opis"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		nndvigalForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nndvigalForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		nndvigalForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * The field bound to nameBuildInstruction is cast to TextField before its value is set.
	 */
	@Override
	public void setNameBuildInstructionFieldValue(String value) {
		((TextField) nndvigalForm.getField("nameBuildInstruction")).setValue(value);
	}

	/**
	 * Replaces the table's rows with the given list through its helper.
	 */
	@Override
	public void updateLiftOperatorsTable(List<Nuser> liftOperators) {
		liftOperatorsTable.getTcHelper().updateData(liftOperators);
	}
}
