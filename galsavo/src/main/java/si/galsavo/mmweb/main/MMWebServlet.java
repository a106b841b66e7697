package si.galsavo.mmweb.main;

import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.cdi.server.VaadinCDIServlet;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.enums.SNastavitveNaziv;

@WebServlet(name = "MarinaMasterWeb", asyncSupported = true, value = { "/VAADIN/*", "/web/*" })
@VaadinServletConfiguration(productionMode = true, ui = MMWebUI.class)
public class MMWebServlet extends VaadinCDIServlet {

	// Created once in the constructor and added to every session, so one provider instance serves
	// all users.
	private MMWebUIProvider uiProvider;
	
	public MMWebServlet() {
		uiProvider = new MMWebUIProvider();
	}
	
	@Override
	protected void servletInitialized() throws ServletException {
		super.servletInitialized();
		getService().addSessionInitListener(new SessionInitListener() {

			@Override
			public void sessionInit(SessionInitEvent event) throws ServiceException {
				event.getSession().addUIProvider(uiProvider);
				// HttpSession.setMaxInactiveInterval takes seconds. The static SettingsEJB value
				// is used when it is not null; otherwise the enum default is used, which must be
				// an Integer for the cast to succeed.
				event.getSession().getSession().setMaxInactiveInterval(
						SettingsEJB.webAppUserMaxInactiveIntervalStatic == null ? (Integer)SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getDefaultValue()
								: SettingsEJB.webAppUserMaxInactiveIntervalStatic);
			}
		});
	}
}
