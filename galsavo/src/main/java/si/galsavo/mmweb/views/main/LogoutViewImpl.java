/*
 * Builds the screen shown after logout: a centred panel with two bold lines translated for the
 * proxy locale. The first is a success message and the second a prompt to refresh the page to log
 * in again. init only runs initLayout, which adds a new panel to this layout on every call.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.messages.Translations;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class LogoutViewImpl extends BaseViewVerticalLayoutImpl implements LogoutView {

	public LogoutViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		//must override abstract method!!
	}

	@Override
	public void init(boolean marinaMaster) {
		initLayout();
	}

	private void initLayout() {
		// Full width with a margin, so MIDDLE_CENTER alignment centres the undefined-size panel
		// horizontally on the page.
		setWidth(100, Sizeable.Unit.PERCENTAGE);
		setMargin(true);

		Panel logoutPanel = new Panel();
		logoutPanel.setSizeUndefined();

		Label logoutSuccessLabel = new Label(Translations.get(getProxy().getLocale(), "LOGOUT_SUCCESS"));
		StyleGenerator.getInstance().addStyle(logoutSuccessLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		Label refreshLabel = new Label(Translations.get(getProxy().getLocale(), "REFRESH_PAGE_TO_LOGIN_AGAIN"));
		StyleGenerator.getInstance().addStyle(refreshLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);

		VerticalLayout content = new VerticalLayout();
		content.setMargin(true);
		content.setSpacing(true);
		content.addComponents(logoutSuccessLabel, refreshLabel);
		// Both labels are centred inside the panel's content as well, so the text lines up under
		// the centred panel caption area.
		content.setComponentAlignment(logoutSuccessLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(refreshLabel, Alignment.MIDDLE_CENTER);

		logoutPanel.setContent(content);

		addComponent(logoutPanel);
		setComponentAlignment(logoutPanel, Alignment.MIDDLE_CENTER);
	}

}
