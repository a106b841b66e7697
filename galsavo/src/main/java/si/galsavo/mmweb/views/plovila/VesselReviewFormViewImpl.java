/*
 * Window that shows a single vessel review. It binds a Pregledi bean to a BeanFieldGroup and
 * builds the nstanje, datum and komentar fields through a FieldCreator that uses the presenter's
 * list sources. The fields are laid out in a bordered two-column grid, with a button row below.
 * The archive and create-activity buttons are added after cancel and post their events on the
 * presenter bus, where the review form presenter subscribes to them. The setters look fields up in
 * the form by property id and use the stored button references, so all of them need init to have
 * run first.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselReviewFormViewImpl extends BaseViewWindowImpl implements VesselReviewFormView {

	/**
	 * Holds the review bean behind the fields; every setter below looks fields up here by property
	 * id.
	 */
	private BeanFieldGroup<Pregledi> preglediForm;
	private FieldCreator<Pregledi> preglediFieldCreator;

	/**
	 * These are kept so the presenter can show or hide them after the layout is built.
	 */
	private DeleteButton archiveButton;
	private ControlButton createActivityFromNoteButton;
	private CommonButtonsLayout commonButtonsLayout;

	public VesselReviewFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 300);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Pregledi pregledi, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(pregledi, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Pregledi pregledi, Map<String, ListDataSource<?>> dataSourceMap) {
		preglediForm = getProxy().getWebUtilityManager().createFormForBean(Pregledi.class, pregledi);
		// The data source map supplies the choices for list fields whose property id matches a
		// key, such as nstanje.
		preglediFieldCreator = new FieldCreator<>(Pregledi.class, preglediForm, dataSourceMap,
				getPresenterEventBus(), pregledi, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by two rows: state and date sit on row 0, and the comment spans both columns
		// on row 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());

		// These property ids must match the names later passed to preglediForm.getField, or those
		// lookups will not find the field.
		Component nstanjeField = preglediFieldCreator.createComponentByPropertyID("nstanje");
		Component datumField = preglediFieldCreator.createComponentByPropertyID("datum");
		Component komentarField = preglediFieldCreator.createComponentByPropertyID("komentar");
		// A fixed height in points gives the comment room for several lines, and full width fills
		// the two merged columns.
		komentarField.setHeight(100, Sizeable.Unit.POINTS);
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		contentGrid.addComponent(nstanjeField, 0, row);
		contentGrid.addComponent(datumField, 1, row);
		row++;
		contentGrid.addComponent(komentarField, 0, row, 1, row);
		getLayout().addComponent(contentGrid);
		addButtons();
	}

	private void addButtons() {
		// Each button carries the event it posts on the presenter bus when clicked, here
		// SendReviewInArchiveEvent.
		archiveButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("IN_ARCHIVE"), new VesselReviewEvents.SendReviewInArchiveEvent());
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_ACTIVITY"), new VesselReviewEvents.CreateActivityFromReviewEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Both buttons are placed after the cancel button of the shared row, instead of at its
		// end.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, archiveButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		getLayout().addComponents(commonButtonsLayout);

	}

	@Override
	public void closeView() {
		close();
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
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	/**
	 * Casts komentar to TextArea, so that field must be created as a text area; passing null
	 * clears it.
	 */
	@Override
	public void setCommentValue(String comment) {
		((TextArea) preglediForm.getField("komentar")).setValue(comment);
	}

	@Override
	public void setNStanjeFieldInputRequired() {
		// Required marking is applied through the utility manager to the bound field, not set on
		// the field directly.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediForm.getField("nstanje"));
	}

	@Override
	public void setKomentarFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediForm.getField("komentar"));
	}

	@Override
	public void setNStanjeFieldEnabled(boolean enabled) {
		preglediForm.getField("nstanje").setEnabled(enabled);
	}

	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		preglediForm.getField("datum").setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		preglediForm.getField("komentar").setEnabled(enabled);
	}

	@Override
	public void setArchiveButtonVisible(boolean visible) {
		archiveButton.setVisible(visible);
	}

	/**
	 * The confirm button is owned by the shared button row and is found there by its type.
	 */
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateActivityFromReviewButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);		
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

}
