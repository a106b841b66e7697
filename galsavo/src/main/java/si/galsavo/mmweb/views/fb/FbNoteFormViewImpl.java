/*
 * Builds the note edit window. A bean field group is bound to the FbNote, and a field creator
 * makes a component for each property, using the presenter's list sources. A grid holds the note
 * text, a linked-locations table with a delete column and a location selector, the active field,
 * and the shared button row. User actions reach the presenter through the presenter event bus
 * given to the field creator, the table, the delete column and the buttons. init must run before
 * any method that uses the form or the table, because both fields stay null until then.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class FbNoteFormViewImpl extends BaseViewWindowImpl implements FbNoteFormView {

	private BeanFieldGroup<FbNote> fbNoteForm;
	private FieldCreator<FbNote> fbNoteFieldCreator;
	
	private CustomTable<FbLocation> fbNoteLocationsTable;	
	
	public FbNoteFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}	
	
	@Override
	public void init(FbNote fbNote, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbNote, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbNote fbNote, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form has to exist before the field creator, because the creator is constructed with
		// it.
		fbNoteForm = getProxy().getWebUtilityManager().createFormForBean(FbNote.class, fbNote);
		fbNoteFieldCreator = new FieldCreator<>(FbNote.class, fbNoteForm, dataSourceMap, getPresenterEventBus(), fbNote, getProxy().getFieldCreatorProxyData());
	}	
	
	private void initLayout() {
		// The note field and the locations block each span columns 0 to 1 of their row. The active
		// field takes only column 0 of the third row.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());		
		
		Component noteField = fbNoteFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(260.0f, Sizeable.Unit.POINTS);
		Component activeField = fbNoteFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(noteField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(getFbNoteLocationsLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private VerticalLayout getFbNoteLocationsLayout() {
		fbNoteLocationsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), FbLocation.class, "idFbLocation");
		fbNoteLocationsTable.setCaption(getProxy().getTranslation("FB_AREA_NP"));
		fbNoteLocationsTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// The width follows the parent, while the height stays fixed at 100 points however many
		// locations are linked.
		fbNoteLocationsTable.setHeight(100f, Sizeable.Unit.POINTS);
		
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		fbNoteLocationsTable.addExtraColumns(deleteExtraColumn);
		
		Label addFbAreaLabel = new Label(getProxy().getTranslation("ADD_FB_AREA"));
		// Made by the same field creator as the other fields, so it uses the idFbLocation list
		// source from the presenter's map. Its caption is dropped because the label placed beside
		// it carries the text.
		Component idFbLocationField = fbNoteFieldCreator.createComponentByPropertyID("idFbLocation");
		idFbLocationField.setCaption(null);
		
		HorizontalLayout selectionLayout = new HorizontalLayout();
		selectionLayout.setSpacing(true);
		selectionLayout.addComponents(addFbAreaLabel, idFbLocationField);
		
		VerticalLayout finalLayout = new VerticalLayout();
		finalLayout.addComponents(fbNoteLocationsTable, selectionLayout);
		finalLayout.setSpacing(true);
		return finalLayout; 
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
	public void setFieldInputRequiredById(String id) {
		// The field is looked up in the bean field group, so the id must name a property that had
		// a field built for it in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbNoteForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbNoteForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbNoteForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void updateFbNoteLocationsTable(List<FbLocation> fbLocations) {
		// Replaces the table contents with the given list. The presenter passes the note's own
		// list after each add or remove.
		fbNoteLocationsTable.getTcHelper().updateData(fbLocations);
	}
}
