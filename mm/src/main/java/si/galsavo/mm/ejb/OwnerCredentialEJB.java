/*
 * Handles the credentials of Kupci records on the portal: login by username and password, login
 * tokens, password-policy checks, and one-time tokens that are mailed as portal links for
 * registration, email confirmation and password reset. Every lookup by username goes through
 * findOwner, whose case rule comes from a marina setting. Links that come back are matched to
 * their owner through findByToken. Hashing and comparing passwords is done by the static helpers
 * of UserCredentialEJB. Messages are translated through MarinaProxy, and a null proxy yields the
 * bare key. Some methods call the proxy directly, so they need a non-null one.
 */
package si.galsavo.mm.ejb;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.enums.URLParam;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class OwnerCredentialEJB extends BaseEJB {

	/**
	 * Supplies the marina settings read here: username case sensitivity, password rules, minimum
	 * username length and the server addresses used for links.
	 */
	@EJB
	private SettingsEJB settings;

	/**
	 * A null proxy returns the key unchanged, so callers without a user context still get an
	 * exception that carries a readable key.
	 */
	private static String translation(MarinaProxy marinaProxy, String key) {
		return marinaProxy == null ? key : marinaProxy.getTranslation(key);
	}

	/**
	 * Null or blank names return null without a query. The input is trimmed but the stored name is
	 * not. With USERNAME_CASE_SENSITIVE false, both sides are upper-cased, so "ana" finds "ANA".
	 * If several rows match, ordering by id and keeping one row returns the lowest id.
	 */
	private Kupci findOwner(String username) {
		if (username == null || username.trim().isEmpty()) {
			return null;
		}
		boolean caseSensitive = settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USERNAME_CASE_SENSITIVE);
		List<Kupci> owners = em.createQuery(caseSensitive ? "SELECT k FROM Kupci k WHERE k.uporabniskoIme = :name ORDER BY k.id"
				: "SELECT k FROM Kupci k WHERE UPPER(k.uporabniskoIme) = UPPER(:name) ORDER BY k.id", Kupci.class)
				.setParameter("name", username.trim()).setMaxResults(1).getResultList();
		return owners.isEmpty() ? null : owners.get(0);
	}

	/**
	 * Only the value 1 counts as active. Null, 0 and any other value are inactive.
	 */
	private static boolean isActive(Kupci kupci) {
		return Integer.valueOf(1).equals(kupci.getAktiven());
	}

	/**
	 * An unknown user, a missing stored password, a null password and a wrong password all give
	 * the same message, so the caller cannot tell which one failed. The plain password is hashed
	 * with hashPassword before storedPasswordMatches compares it. Whether the user is active is
	 * checked only after the password has matched.
	 */
	public Kupci login(MarinaProxy marinaProxy, String username, String password) throws LoginException {
		Kupci kupci = findOwner(username);
		if (kupci == null || kupci.getPassword() == null || password == null
				|| !UserCredentialEJB.storedPasswordMatches(kupci.getPassword(), UserCredentialEJB.hashPassword(password))) {
			throw new LoginException(translation(marinaProxy, "WRONG_USERNAME_OR_PASSWORD"));
		}
		checkKupciActivity(marinaProxy, kupci);
		return kupci;
	}

	public void checkKupciActivity(MarinaProxy marinaProxy, Kupci kupci) throws LoginException {
		if (!isActive(kupci)) {
			throw new LoginException(translation(marinaProxy, "USER_NOT_ACTIVE"));
		}
	}

	/**
	 * Re-reads the row by id instead of using the password on the passed object, which may already
	 * hold edited values. An unsaved object (null id) is treated as a wrong password.
	 */
	public void checkPasswordInDatabase(MarinaProxy marinaProxy, Kupci kupci, String password) throws LoginException {
		Kupci stored = kupci.getId() == null ? null : em.find(Kupci.class, kupci.getId());
		if (stored == null || stored.getPassword() == null || password == null
				|| !UserCredentialEJB.storedPasswordMatches(stored.getPassword(), UserCredentialEJB.hashPassword(password))) {
			throw new LoginException(translation(marinaProxy, "WRONG_USERNAME_OR_PASSWORD"));
		}
	}

	/**
	 * Returns the owner only if the token equals the stored one exactly and the owner is active.
	 * It returns null in every other case, including a blank username or a null token.
	 */
	public Kupci checkLoginTokenValidityForUsername(String username, String loginToken) {
		Kupci kupci = findOwner(username);
		if (kupci == null || loginToken == null || kupci.getLoginToken() == null || !isActive(kupci)) {
			return null;
		}
		return kupci.getLoginToken().equals(loginToken) ? kupci : null;
	}

	/**
	 * The token is set on the managed row, so it is stored at commit. It is also set on the passed
	 * object so the caller sees it at once. Returns null if the owner is missing, unsaved or no
	 * longer in the database.
	 */
	public String generateNewLoginTokenForOwner(Kupci kupci) {
		Kupci stored = kupci == null || kupci.getId() == null ? null : em.find(Kupci.class, kupci.getId());
		if (stored == null) {
			return null;
		}
		String token = newToken();
		stored.setLoginToken(token);
		kupci.setLoginToken(token);
		return token;
	}

	/**
	 * Null or unsaved owners are ignored. Otherwise the stored token is cleared, so
	 * checkLoginTokenValidityForUsername returns null for this owner from then on.
	 */
	public void deleteLoginTokenForOwner(Kupci kupci) {
		Kupci stored = kupci == null || kupci.getId() == null ? null : em.find(Kupci.class, kupci.getId());
		if (stored != null) {
			stored.setLoginToken(null);
			em.merge(stored);
		}
	}

	/**
	 * Returns one translated line for each enabled rule, always in this order: minimum length,
	 * digit, upper-case letter, lower-case letter, sign. A minimum length of null or 0 adds no
	 * line. The list is empty when no rule is on. registrationProcess is not read, and the proxy
	 * must not be null.
	 */
	public List<String> buildPasswordPolicy(MarinaProxy marinaProxy, Boolean registrationProcess) {
		List<String> policy = new ArrayList<>();
		Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.PASS_MIN_LENGTH);
		if (minLength != null && minLength > 0) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MIN_LENGTH", String.valueOf(minLength)));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_NUMBER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_NUMBER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_UC_LETTER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_UC_LETTER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_LC_LETTER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_LC_LETTER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_SIGNS)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_SIGNS"));
		}
		return policy;
	}

	/**
	 * Each rule is applied only when its setting is on. For example, with a minimum of 8 and a
	 * mandatory digit, "abcdefg1" passes and "abcdefgh" fails. The signs rule fails a password
	 * made only of letters and digits: "Abc123" fails and "Abc123!" passes. A null or empty
	 * password always fails.
	 */
	public void validatePasswordInputFromDB(MarinaProxy marinaProxy, String password) throws CheckException {
		Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.PASS_MIN_LENGTH);
		if (password == null || password.isEmpty() || (minLength != null && password.length() < minLength)
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_NUMBER) && !password.matches(".*\\d.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_UC_LETTER) && !password.matches(".*\\p{Lu}.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_LC_LETTER) && !password.matches(".*\\p{Ll}.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PASS_MANDATORY_SIGNS) && password.matches("[\\p{L}\\d]*"))) {
			throw new CheckException(translation(marinaProxy, "PASSWORD_DOES_NOT_MATCH_POLICY"));
		}
	}

	/**
	 * Presence is checked before equality, so an empty password reports the missing value rather
	 * than a mismatch. Objects.equals makes a null repeat differ from any entered password.
	 */
	public void validateInputOnNewPassword(MarinaProxy marinaProxy, String password, String repeatedPassword) throws CheckException {
		if (password == null || password.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_MUST_BE_INSERTED", marinaProxy.getTranslation("PASSWORD_NS")));
		}
		if (!Objects.equals(password, repeatedPassword)) {
			throw new CheckException(translation(marinaProxy, "PASSWORDS_MUST_MATCH"));
		}
	}

	/**
	 * Checks run in order: the current password is present, then the new password and its repeat,
	 * then the policy. The current password is not compared with the stored one here;
	 * checkPasswordInDatabase does that.
	 */
	public void validateInputOnPasswordChange(MarinaProxy marinaProxy, String currentPassword, String password, String repeatedPassword)
			throws CheckException {
		if (currentPassword == null || currentPassword.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_MUST_BE_INSERTED", marinaProxy.getTranslation("CURRENT_PASSWORD_NS")));
		}
		validateInputOnNewPassword(marinaProxy, password, repeatedPassword);
		validatePasswordInputFromDB(marinaProxy, password);
	}

	/**
	 * A name shorter than the configured minimum is reported with the same "value must be
	 * inserted" message as an empty one. The duplicate check uses findOwner, so whether "Ana" and
	 * "ana" clash depends on the case setting.
	 */
	public void checkUsername(MarinaProxy marinaProxy, String username) throws CheckException {
		Integer minLength = settings.getOwnerMinUsernameLength(false);
		if (username == null || username.trim().isEmpty() || (minLength != null && username.trim().length() < minLength)) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_MUST_BE_INSERTED", marinaProxy.getTranslation("USERNAME_NS")));
		}
		if (findOwner(username) != null) {
			throw new CheckException(translation(marinaProxy, "USER_WITH_SPECIFIED_USERNAME_ALREADY_EXISTS"));
		}
	}

	/**
	 * If the stored password equals the value passed in, the value is already the stored hash and
	 * is left as it is, so it is not hashed twice. New objects (null id) and changed values are
	 * salted and hashed onto the passed object. A runtime failure while hashing becomes an
	 * InternalException. In both cases the repeated password is cleared.
	 */
	public void generateHashedPasswordForKupci(MarinaProxy marinaProxy, Kupci kupci, String password) throws InternalException {
		Kupci stored = kupci.getId() == null ? null : em.find(Kupci.class, kupci.getId());
		if (stored == null || !Objects.equals(stored.getPassword(), password)) {
			try {
				kupci.setPassword(UserCredentialEJB.saltAndHashPassword(password));
			} catch (RuntimeException e) {
				throw new InternalException(marinaProxy.getTranslation("INTERNAL_ERROR"), e);
			}
		}
		kupci.setPasswordRepeated(null);
	}

	/**
	 * Provides the default sender address and sends the token emails.
	 */
	@EJB
	private EmailsEJB emails;

	/**
	 * Each of the 24 random bytes becomes two lower-case hex digits, which gives a 48-character
	 * token.
	 */
	private static String newToken() {
		byte[] bytes = new byte[24];
		new SecureRandom().nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b));
		}
		return token.toString();
	}

	/**
	 * Uses the secure server address, or the plain one if the secure one is blank, or an empty
	 * string if both are missing. Trailing slashes are stripped so the path does not get a double
	 * slash: "host//" becomes "host" + "/portal/?". Desktop and mobile clients get different
	 * paths. The action code and the token are added as query parameters.
	 */
	private String portalLink(MarinaProxy marinaProxy, URLParamActionType action, String token) {
		String address = settings.getApplicationServerAddressSecure(false);
		if (address == null || address.trim().isEmpty()) {
			address = settings.getApplicationServerAddress(false) == null ? "" : settings.getApplicationServerAddress(false);
		}
		return address.trim().replaceAll("/+$", "") + (marinaProxy.isPcVersion() ? "/portal/?" : "/portalmobile/?") + URLParam.ACTION.getName()
				+ "=" + action.getCode() + "&" + URLParam.TOKEN.getName() + "=" + token;
	}

	/**
	 * A blank recipient stops the send with a CheckException. The translated subject also heads
	 * the HTML body, and the link is used both as the href and as the visible text.
	 */
	private void sendTokenEmail(MarinaProxy marinaProxy, String address, String subjectKey, String link) throws IrmException {
		if (address == null || address.trim().isEmpty()) {
			throw new CheckException(translation(marinaProxy, "OWNER_EMAIL_MISSING"));
		}
		Email email = new Email();
		email.setPrejemnik(address.trim());
		email.setPosiljatelj(emails.getDefaultFromEmailAddress(null));
		email.setZadeva(translation(marinaProxy, subjectKey));
		email.setTekst("<p>" + translation(marinaProxy, subjectKey) + "</p><p><a href=\"" + link + "\">" + link + "</a></p>");
		emails.insertOrUpdateEmailWithAttachmentsAndSend(marinaProxy, email, null, null);
	}

	/**
	 * Matches the one-time token exactly and returns the first row found, or null.
	 */
	private Kupci findByToken(String token) {
		List<Kupci> owners = em.createQuery("SELECT k FROM Kupci k WHERE k.token = :token", Kupci.class)
				.setParameter("token", token).setMaxResults(1).getResultList();
		return owners.isEmpty() ? null : owners.get(0);
	}

	/**
	 * A null token is rejected before any query. Clearing the token after activation means the
	 * same link no longer finds the owner on a second use.
	 */
	public void activateOwnerFromToken(MarinaProxy marinaProxy, String token) throws CheckException {
		Kupci kupci = token == null ? null : findByToken(token);
		if (kupci == null) {
			throw new CheckException(translation(marinaProxy, "ACTIVATION_TOKEN_NOT_VALID"));
		}
		kupci.setAktiven(1);
		kupci.setToken(null);
	}

	/**
	 * The base name is the trimmed email if there is one. Otherwise it is "ime.priimek" with
	 * whitespace removed and lower-cased, so "Ana Marija" and "Novak" give "anamarija.novak". A
	 * base that is only a dot (no name, no email) returns null.
	 */
	public String getDefaultUsernameForOwner(Kupci kupci) {
		String base = kupci.getEmail() != null && !kupci.getEmail().trim().isEmpty() ? kupci.getEmail().trim()
				: ((kupci.getIme() == null ? "" : kupci.getIme().trim()) + "." + (kupci.getPriimek() == null ? "" : kupci.getPriimek().trim()))
						.replaceAll("\\s+", "").toLowerCase();
		if (base.replace(".", "").isEmpty()) {
			return null;
		}
		String username = base;
		// Adds 2, 3, … until the name is free or belongs to this same owner. If "anamarija.novak"
		// is taken by someone else, the next try is "anamarija.novak2". An unsaved owner (null id)
		// never counts as the holder of a name.
		for (int i = 2; findOwner(username) != null && (kupci.getId() == null || !kupci.getId().equals(findOwner(username).getId())); i++) {
			username = base + i;
		}
		return username;
	}

	/**
	 * The lookup runs before the blank check, but findOwner returns null for a blank name. After
	 * validation, the registration token is stored and the record is saved (inserted when the id
	 * is null). The generated id is copied back before the link is mailed.
	 */
	public void setNewTokenForOwner(MarinaProxy marinaProxy, Kupci kupci) throws CheckException, IrmException, UserInputRequiredException {
		Kupci sameUsername = findOwner(kupci.getUporabniskoIme());
		if (kupci.getUporabniskoIme() == null || kupci.getUporabniskoIme().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_MUST_BE_INSERTED", marinaProxy.getTranslation("USERNAME_NS")));
		}
		if (sameUsername != null && !sameUsername.getId().equals(kupci.getId())) {
			throw new CheckException(translation(marinaProxy, "USER_WITH_SPECIFIED_USERNAME_ALREADY_EXISTS"));
		}
		String token = newToken();
		kupci.setToken(token);
		Kupci stored = BeanSupport.save(em, kupci, kupci.getId() == null);
		kupci.setId(stored.getId());
		sendTokenEmail(marinaProxy, kupci.getEmail(), "PORTAL_REGISTRATION_EMAIL_SUBJECT",
				portalLink(marinaProxy, URLParamActionType.REGISTRATION, token));
	}

	/**
	 * The token goes on the managed row, and the link is sent to the address given by the caller,
	 * not to the owner's stored email.
	 */
	public void setTokenAndSendResetPasswordEmail(MarinaProxy marinaProxy, Kupci kupci, String address) throws CheckException, IrmException {
		Kupci stored = em.find(Kupci.class, kupci.getId());
		if (stored == null) {
			throw new CheckException(translation(marinaProxy, "OWNER_NOT_FOUND"));
		}
		String token = newToken();
		stored.setToken(token);
		sendTokenEmail(marinaProxy, address, "PORTAL_RESET_PASSWORD_EMAIL_SUBJECT",
				portalLink(marinaProxy, URLParamActionType.RESET_PASSWORD, token));
	}

	/**
	 * The username and the plain password are validated before the password is replaced by its
	 * salted hash. The owner starts inactive (0) until the confirmation link activates it.
	 * Flushing forces the insert to happen before the email is sent.
	 */
	public void insertAnonymousOwnerCreatePasswordAndSendEmailConfirmationEmail(MarinaProxy marinaProxy, Kupci kupci) throws IrmException {
		checkUsername(marinaProxy, kupci.getUporabniskoIme());
		validatePasswordInputFromDB(marinaProxy, kupci.getPassword());
		kupci.setPassword(UserCredentialEJB.saltAndHashPassword(kupci.getPassword()));
		kupci.setPasswordRepeated(null);
		kupci.setAktiven(0);
		String token = newToken();
		kupci.setToken(token);
		em.persist(kupci);
		em.flush();
		sendTokenEmail(marinaProxy, kupci.getEmail(), "PORTAL_EMAIL_CONFIRMATION_SUBJECT",
				portalLink(marinaProxy, URLParamActionType.EMAIL_CONFIRMATION_PORTAL, token));
	}

	/**
	 * Each owner with a null or empty username gets a generated one, plus a password that is the
	 * hash of a random token, so no plain password exists or is returned. Owners for whom no name
	 * can be built are skipped. Flushing after each owner makes the new name visible to the next
	 * owner's uniqueness query.
	 */
	public void createNewUsernameAndPasswordForOwnersFromTempData(MarinaProxy marinaProxy) throws InternalException {
		List<Kupci> owners = em.createQuery("SELECT k FROM Kupci k WHERE k.uporabniskoIme IS NULL OR k.uporabniskoIme = ''", Kupci.class)
				.getResultList();
		for (Kupci kupci : owners) {
			String username = getDefaultUsernameForOwner(kupci);
			if (username != null) {
				kupci.setUporabniskoIme(username);
				kupci.setPassword(UserCredentialEJB.hashPassword(newToken()));
				em.flush();
			}
		}
	}
}
