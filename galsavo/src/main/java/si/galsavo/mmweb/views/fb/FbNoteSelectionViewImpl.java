/*
 * Vaadin window for picking a note: a full-width text field bound to the note bean, a 15-row table
 * keyed by idFbNote, and either touch-size or standard buttons. Text changes, button clicks and
 * table events all go out on the presenter bus, and the presenter replies through the
 * FbNoteSelectionView methods. init must run before the button, focus, update and select methods,
 * since the form and table are created there.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.InsertNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbNoteSelectionViewImpl extends BaseViewWindowImpl implements FbNoteSelectionView {

	private BeanFieldGroup<FbNote> fbNoteForm;
	private FieldCreator<FbNote> fbNoteFieldCreator;
	private CustomTable<FbNote> fbNoteTable;
	
	public FbNoteSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		fbNoteForm = getProxy().getWebUtilityManager().createFormForBean(FbNote.class, fbNote);
		fbNoteFieldCreator = new FieldCreator<>(FbNote.class, fbNoteForm, dataSourceMap, getPresenterEventBus(),
				fbNote, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The cast assumes the field creator returns a TextField for "note"; any other type throws
		// ClassCastException.
		TextField noteField = (TextField) fbNoteFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// The client sends a text change once typing pauses for 80 ms, so a quick burst of keys
		// yields one search rather than one per key.
		noteField.setTextChangeTimeout(80);
		noteField.addTextChangeListener(noteFieldTextChangeListener);
		getLayout().addComponent(noteField);
		
		fbNoteTable = createFbNoteTable();
		getLayout().addComponent(fbNoteTable);
	}
	
	/**
	 * This field initializer runs after the superclass constructor returns, so the listener exists
	 * before init attaches it.
	 */
	private FieldEvents.TextChangeListener noteFieldTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Sends the raw text tagged with the "note" property id. The presenter matches it as a
			// prefix against the loaded notes.
			getPresenterEventBus().post(new TextValueChangeEvent("note", event.getText()));
		}
	};
	
	private CustomTable<FbNote> createFbNoteTable() {
		// Keyed by the "idFbNote" property, which is why selectFbNote can select rows by id alone.
		CustomTable<FbNote> fbNoteTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				FbNote.class, "idFbNote");
		fbNoteTable.setWidth(520f, Sizeable.Unit.POINTS);
		fbNoteTable.setPageLength(15);
		return fbNoteTable;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus passed along; plain notifications do not.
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
	public void addTouchDeviceButtons() {		
		getLayout().addComponent(createTouchButtonsLayout());
	}
	
	private HorizontalLayout createTouchButtonsLayout() {
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		getLayout().addComponent(navigationButtons);

		// Five buttons, each 100×70 points, in this order: add-and-confirm, previous, next,
		// cancel, confirm. Each is built with the presenter bus.
		NativeButton addAndConfirmButton = new InsertNativeButton(getPresenterEventBus(),
				getProxy().getTranslation("ADD_AND_CONFIRM"));
		addAndConfirmButton.setWidth(100f, Sizeable.Unit.POINTS);
		addAndConfirmButton.setHeight(70f, Sizeable.Unit.POINTS);
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(),  getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100f, Sizeable.Unit.POINTS);
		previousButton.setHeight(70f, Sizeable.Unit.POINTS);
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100f, Sizeable.Unit.POINTS);
		nextButton.setHeight(70f, Sizeable.Unit.POINTS);
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100f, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70f, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100f, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70f, Sizeable.Unit.POINTS);
		navigationButtons.addComponents(addAndConfirmButton, previousButton, nextButton, cancelButton, confirmButton);
		return navigationButtons;
	}

	@Override
	public void addNormalButtons() {
		getLayout().addComponent(createNormalButtonsLayout());
	}

	private HorizontalLayout createNormalButtonsLayout() {
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		InsertButton addAndConfirmButton = new InsertButton(getPresenterEventBus(),  getProxy().getTranslation("ADD_AND_CONFIRM"));
		// Places the add-and-confirm button directly after the layout's common cancel button.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, addAndConfirmButton);
		return commonButtonsLayout;
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The presenter uses this to focus the note field 100 ms after the window is built.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void focusNoteField() {
		fbNoteForm.getField("note").focus();
	}

	@Override
	public void updateFbNotes(List<FbNote> notes) {
		fbNoteTable.getTcHelper().updateData(notes);
	}

	@Override
	public void selectFbNote(Long idFbNote) {
		// Takes an idFbNote value as the item id. null clears the selection.
		fbNoteTable.select(idFbNote);
	}
}
