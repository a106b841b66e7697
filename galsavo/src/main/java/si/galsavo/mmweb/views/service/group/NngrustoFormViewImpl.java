/*
 * Builds a window form for editing one Nngrusto entity. init binds the entity into a bean field
 * group and wraps it in a field creator that makes one component per property. It then lays those
 * components out in a bordered grid, with the common buttons beneath. The other methods let a
 * presenter show messages through the window manager, close the window, and enable or mark as
 * required the "ngrupa" and "opis" fields. init must run before setCodeFieldEnabled,
 * setCodeFieldInputRequired or setDescriptionFieldInputRequired, because those methods read the
 * form that init builds.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NngrustoFormViewImpl extends BaseViewWindowImpl implements NngrustoFormView {

	/**
	 * Bean field group holding the edited entity; it stays null until init runs, and the field
	 * lookups at the end of the class read it.
	 */
	private BeanFieldGroup<Nngrusto> nngrustoForm;
	private FieldCreator<Nngrusto> nngrustoFieldCreator;

	public NngrustoFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nngrusto nngrusto, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(nngrusto, dataSourceMap);
		initLayout();
	}

//FORM AND FIELD CREATORS METHODS
	private void initFormsAndFieldCreators(Nngrusto nngrusto, Map<String, ListDataSource<?>> dataSourceMap) {
		nngrustoForm = getProxy().getWebUtilityManager().createFormForBean(Nngrusto.class, nngrusto);

		// The creator is given the same form and entity, so each component it makes is tied to a
		// property of that entity.
		nngrustoFieldCreator = new FieldCreator<>(Nngrusto.class, nngrustoForm, dataSourceMap, getPresenterEventBus(), nngrusto, getProxy().getFieldCreatorProxyData());
	}

//LAYOUT INITS
	private void initLayout() {
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);

		// Bordered grid whose cells are filled below in rows 0 to 8, using only columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 9, getProxy().getStyleGenerator());

		Component ngrupaField = nngrustoFieldCreator.createComponentByPropertyID("ngrupa");
		Component opisField = nngrustoFieldCreator.createComponentByPropertyID("opis");
		// Fixed width of 260 points, repeated for the next two fields, so the wider text fields
		// line up.
		opisField.setWidth(260, Sizeable.Unit.POINTS);
		Component interniOpisField = nngrustoFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(260, Sizeable.Unit.POINTS);
		Component ngroup1Field = nngrustoFieldCreator.createComponentByPropertyID("ngroup1");
		ngroup1Field.setWidth(260, Sizeable.Unit.POINTS);
		Component gbField = nngrustoFieldCreator.createComponentByPropertyID("gb");
		Component dField = nngrustoFieldCreator.createComponentByPropertyID("d");
		Component fField = nngrustoFieldCreator.createComponentByPropertyID("f");
		Component iField = nngrustoFieldCreator.createComponentByPropertyID("i");
		Component sloField = nngrustoFieldCreator.createComponentByPropertyID("slo");
		Component croField = nngrustoFieldCreator.createComponentByPropertyID("cro");
		Component vrstniredField = nngrustoFieldCreator.createComponentByPropertyID("vrstnired");
		Component activeField = nngrustoFieldCreator.createComponentByPropertyID("active");

		// row moves down one line after each grid row. The first four fields span columns 0 to 1
		// through addComponent(component, col1, row1, col2, row2). Later pairs sit side by side,
		// for example gb and d both on row 4.
		int row = 0;
		contentGrid.addComponent(ngrupaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(ngroup1Field, 0, row, 1, row);
		row++;
		contentGrid.addComponent(gbField, 0, row);
		contentGrid.addComponent(dField, 1, row);
		row++;
		contentGrid.addComponent(fField, 0, row);
		contentGrid.addComponent(iField, 1, row);
		row++;
		contentGrid.addComponent(sloField, 0, row);
		contentGrid.addComponent(croField, 1, row);
		row++;
		contentGrid.addComponent(vrstniredField, 0, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		// The active field sits in the last row, row 8, aligned to the bottom-left of its cell.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		mainContent.addComponent(contentGrid);

		// The common buttons go under the grid and receive the presenter event bus and the locale.
		getLayout().addComponents(mainContent, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

//OVERRIDES
	@Override
	public void showWarning(String warning) {
		// Warnings and errors pass the presenter bus to the window manager, while showNotification
		// below passes only the text.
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
	public void setCodeFieldEnabled(boolean enabled) {
		// Looks the bound field up by property id; this needs init to have run, otherwise
		// nngrustoForm is null.
		nngrustoForm.getField("ngrupa").setEnabled(enabled);
	}

	@Override
	public void setCodeFieldInputRequired() {
		// Marks the "ngrupa" field as required through the web utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrustoForm.getField("ngrupa"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// Same as above for the "opis" field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrustoForm.getField("opis"));
	}

}
