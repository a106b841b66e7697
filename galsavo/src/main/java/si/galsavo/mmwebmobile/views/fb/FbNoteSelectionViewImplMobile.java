/*
 * Builds a mobile screen where typing in a note field filters a table of FbNote rows that the user
 * picks from. Each keystroke batch posts a TextValueChangeEvent to the presenter's bus, and the
 * presenter answers through updateFbNotes, selectFbNote and focusNoteField. init must run before
 * those calls, because it sets the form and the table. addNormalButtons puts an insert button in
 * the right-hand slot and appends a confirm group, so after init that group sits below the table.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbNoteSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FbNoteSelectionViewImplMobile extends BaseViewNavigationImplMobile implements FbNoteSelectionView {

	private BeanFieldGroup<FbNote> fbNoteForm;
	private FieldCreatorMobile<FbNote> fbNoteFieldCreator;
	/**
	 * Built with idFbNote as its key, and selectFbNote passes that same id.
	 */
	private CustomTable<FbNote> fbNoteTable;

	public FbNoteSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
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
		this.fbNoteForm = getProxy().getWebUtilityManager().createFormForBean(FbNote.class, fbNote);
		this.fbNoteFieldCreator = new FieldCreatorMobile<>(FbNote.class, fbNoteForm, dataSourceMap, getPresenterEventBus(), fbNote, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The form goes in first, so the note field sits above the table.
		getLayout().addComponent(createFormLayout());

		fbNoteTable = createFbNoteTable();
		getLayout().addComponent(fbNoteTable);
	}

	private VerticalComponentGroup createFormLayout() {
		VerticalComponentGroup formGroup = new VerticalComponentGroup();
		formGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The cast assumes the field creator returns a TextField for "note"; any other type throws
		// ClassCastException.
		TextField noteField = (TextField) fbNoteFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// In Vaadin's default lazy mode, a text change event is sent once typing pauses for 80 ms.
		noteField.setTextChangeTimeout(80);
		noteField.addTextChangeListener(noteFieldTextChangeListener);
		formGroup.addComponent(noteField);
		return formGroup;
	}

	/**
	 * Instance initializers run during construction, before init, so this listener already exists
	 * when createFormLayout attaches it.
	 */
	private FieldEvents.TextChangeListener noteFieldTextChangeListener = new FieldEvents.TextChangeListener() {

		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// getText is the text as typed, which can be ahead of the field's committed value;
			// "note" tells the presenter which property changed.
			getPresenterEventBus().post(new TextValueChangeEvent("note", event.getText()));
		}
	};

	private CustomTable<FbNote> createFbNoteTable() {
		CustomTable<FbNote> fbNoteTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), FbNote.class, "idFbNote");
		fbNoteTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Shows ten rows before the table scrolls.
		fbNoteTable.setPageLength(10);
		return fbNoteTable;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addTouchDeviceButtons() {}

	@Override
	public void addNormalButtons() {
		InsertButton addAndConfirmButton = new InsertButton(getPresenterEventBus(), "");
		setRightComponent(addAndConfirmButton);

		// Appended after whatever the layout already holds, so after init it comes below the
		// table.
		getLayout().addComponent(createButtonGroup());
	}

	private VerticalComponentGroup createButtonGroup() {
		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonGroup.addComponent(confirmButton);
		return buttonGroup;
	}

	@Override
	public void sendEventWithDelay(Object event, int delayInMiliseconds) {
		// The web utility manager handles the delay, and the event is delivered on the presenter's
		// bus.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayInMiliseconds);
	}

	@Override
	public void focusNoteField() {
		fbNoteForm.getField("note").focus();
	}

	@Override
	public void updateFbNotes(List<FbNote> fbNotes) {
		// Hands the whole list to the table's helper, which replaces the rows shown.
		fbNoteTable.getTcHelper().updateData(fbNotes);
	}

	@Override
	public void selectFbNote(Long idFbNote) {
		fbNoteTable.select(idFbNote);
	}
}
