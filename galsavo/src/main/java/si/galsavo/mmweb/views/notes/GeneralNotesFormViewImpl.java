/*
 * Vaadin window that edits one Notes entity through a bean field group. init binds the given note
 * to a form, builds a field creator over it, then lays out the creation-date field, a large note
 * text area and the active flag, followed by a common buttons layout whose clicks go to the
 * presenter event bus. The required-field setters look fields up in that form, so they work only
 * after init. Messages, questions and closing go through the proxy window manager and the window
 * itself, with dialog answers posted back to the presenter event bus.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Notes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class GeneralNotesFormViewImpl extends BaseViewWindowImpl implements GeneralNotesFormView {
	
	private BeanFieldGroup<Notes> notesForm;
	private FieldCreator<Notes> notesFieldCreator;

	public GeneralNotesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Notes notes, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(notes, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Notes notes, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form holds the binding between fields and the note; the field creator needs both the
		// form and the data sources, so the form must exist first.
		notesForm = getProxy().getWebUtilityManager().createFormForBean(Notes.class, notes);
		notesFieldCreator = new FieldCreator<>(Notes.class, notesForm, dataSourceMap, getPresenterEventBus(), notes, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentLayout);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		// Fields are created by property name, so these strings must match Notes properties bound
		// by the form; "dateCreate" and "note" are looked up again by the required-field setters.
		Component dateCreateField = notesFieldCreator.createComponentByPropertyID("dateCreate");
		firstRowLayout.addComponents(dateCreateField);
		mainContentLayout.addComponent(firstRowLayout);

		Component belezkaField = notesFieldCreator.createComponentByPropertyID("note");
		// The note text gets a fixed box of 500 by 150 points.
		belezkaField.setWidth(500, Sizeable.Unit.POINTS);
		belezkaField.setHeight(150, Sizeable.Unit.POINTS);
		mainContentLayout.addComponent(belezkaField);
		
		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		Component activeField = notesFieldCreator.createComponentByPropertyID("active");
		thirdRowLayout.addComponent(activeField);
		
		mainContentLayout.addComponent(thirdRowLayout);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons go into the window layout, outside the bordered content layout, so they sit
		// below it.
		getLayout().addComponents(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// The answer comes back as an event on the presenter bus tagged with senderId, which lets
		// the presenter match it to this question.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDateCreateFieldInputRequired() {
		// Depends on init having run; before that notesForm and notesFieldCreator are still null.
		notesFieldCreator.setInputRequiredForField(notesForm.getField("dateCreate"));
	}

	@Override
	public void setNoteFieldInputRequired() {
		notesFieldCreator.setInputRequiredForField(notesForm.getField("note"));
	}
	


}
