/*
 * Handles user credentials: password hashing and checking, login with a failure counter,
 * remember-me login tokens, expiry and policy checks, and password change and reset. A password is
 * passed around as the SHA-256 hex from hashPassword. It is stored either as that hex alone or as
 * "salt:PBKDF2 key" from saltAndHashPassword, and storedPasswordMatches accepts both forms. login
 * uses checkPassword and sets the counter to zero on success;
 * increaseUsersIlegalPasswordLockingCounter is a separate call. Login tokens are stored only as
 * their hashPassword hex, with an expiry date.
 */
package si.galsavo.mm.ejb;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class UserCredentialEJB extends BaseEJB {

	/**
	 * isLocked reports a lock once the counter reaches this value, so the sixth counted failure
	 * locks the user, but only while the PCI setting is on.
	 */
	static final int MAX_ILLEGAL_PASSWORD_COUNT = 6;
	static final int LOGIN_TOKEN_VALID_DAYS = 30;
	/**
	 * The stored "salt:key" string does not record the iteration count, so changing this value
	 * makes every salted password stop matching.
	 */
	static final int PASSWORD_HASH_ITERATIONS = 100000;
	/**
	 * 56 characters: 24 upper-case letters, 24 lower-case letters and the digits 2 to 9. I, O, l,
	 * o, 0 and 1 are not included.
	 */
	private static final String TEMPORARY_PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

	@EJB
	private SettingsEJB settings;
	@EJB
	private ActEJB act;
	@EJB
	private EmailsEJB emails;

	/**
	 * SHA-256 of the UTF-8 bytes, written as 64 lower-case hex characters with two per byte via
	 * %02x. There is no salt, so the same input always gives the same output; the token and
	 * unsalted comparisons rely on this. A null password throws NullPointerException.
	 */
	public static String hashPassword(String plainPassword) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(plainPassword.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A password as it is stored: a random salt and PBKDF2 over its hashPassword hex, the form that the web app's login links send. */
	public static String saltAndHashPassword(String plainPassword) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		// %032x pads the 16 random bytes to exactly 32 hex digits, so the salt has a fixed length
		// in front of the colon.
		return saltedHash(hashPassword(plainPassword), String.format("%032x", new BigInteger(1, salt)));
	}

	/**
	 * The hex is lower-cased, so an upper-case hash from a client derives the same key. The salt's
	 * hex text, encoded as UTF-8, is used as the PBKDF2 salt, which lets the prefix of a stored
	 * value be reused directly. The result is "salt:" followed by 64 hex digits of the 256-bit
	 * key.
	 */
	private static String saltedHash(String hashedPassword, String salt) {
		try {
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(hashedPassword.toLowerCase().toCharArray(),
					salt.getBytes(StandardCharsets.UTF_8), PASSWORD_HASH_ITERATIONS, 256)).getEncoded();
			return salt + ":" + String.format("%064x", new BigInteger(1, key));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Checks a hashPassword hex against a stored password; one stored without a salt (the first data's, older rows) is that hex itself. */
	public static boolean storedPasswordMatches(String storedPassword, String hashedPassword) {
		// A colon marks a salted value: the key is recomputed from the stored salt and the whole
		// "salt:key" string is compared. Without a colon, the stored text is compared directly
		// with the hex. Both comparisons ignore case.
		int salt = storedPassword.indexOf(':');
		return storedPassword.equalsIgnoreCase(salt < 0 ? hashedPassword : saltedHash(hashedPassword, storedPassword.substring(0, salt)));
	}

	/**
	 * The username is trimmed and compared case-insensitively; if several rows match, the lowest
	 * id wins.
	 */
	private Nuser findUser(String username) {
		if (username == null) {
			return null;
		}
		List<Nuser> users = em.createQuery("SELECT u FROM Nuser u WHERE UPPER(u.nuser) = UPPER(:nuser) ORDER BY u.id", Nuser.class)
				.setParameter("nuser", username.trim()).setMaxResults(1).getResultList();
		return users.isEmpty() ? null : users.get(0);
	}

	/**
	 * Without a proxy the key itself is returned, so these checks also work outside a UI context.
	 */
	private static String translation(MarinaProxy marinaProxy, String key) {
		return marinaProxy == null ? key : marinaProxy.getTranslation(key);
	}

	/**
	 * checkPassword throws on any failure, and it looks up the same username, so user is known to
	 * be non-null after it.
	 */
	public Nuser login(MarinaProxy marinaProxy, String username, String password, Boolean passwordHashed) throws LoginException {
		Nuser user = findUser(username);
		checkPassword(marinaProxy, user, username, password, passwordHashed);
		// A null counter also counts as non-zero here, so it is set to 0; the managed copy
		// returned by merge replaces user.
		if (!Objects.equals(0, user.getIllegalPasswordCounter())) {
			user.setIllegalPasswordCounter(0);
			user = em.merge(user);
		}
		// Only logins with a plain password write a LOGIN event, and only when a proxy and the act
		// bean are present.
		if (!Boolean.TRUE.equals(passwordHashed) && marinaProxy != null && act != null) {
			act.writeLoginEvent(ActSfact.LOGIN, marinaProxy.getSfApp(), user.getNuser());
		}
		return user;
	}

	/**
	 * Reloads the user by id when given an entity with an id, otherwise looks it up by username.
	 * The checks run in this order: missing data, inactive user, lock, hash comparison. An unknown
	 * user and a wrong password get the same message. The failure counter is never changed here.
	 */
	public void checkPassword(MarinaProxy marinaProxy, Nuser currentUser, String username, String password, Boolean passwordHashed)
			throws LoginException {
		Nuser user = currentUser != null && currentUser.getId() != null ? em.find(Nuser.class, currentUser.getId()) : findUser(username);
		if (user == null || user.getPassword() == null || password == null) {
			throw new LoginException(translation(marinaProxy, "WRONG_USERNAME_OR_PASSWORD"));
		}
		if (!"Y".equals(user.getAkt())) {
			throw new LoginException(translation(marinaProxy, "USER_NOT_ACTIVE"));
		}
		if (isLocked(user)) {
			throw new LoginException(translation(marinaProxy, "USER_LOCKED"));
		}
		// passwordHashed TRUE means the password is already hashPassword hex, for example from a
		// login link.
		String hashed = Boolean.TRUE.equals(passwordHashed) ? password : hashPassword(password);
		if (!storedPasswordMatches(user.getPassword(), hashed)) {
			throw new LoginException(translation(marinaProxy, "WRONG_USERNAME_OR_PASSWORD"));
		}
	}

	private boolean isLocked(Nuser user) {
		// Without the settings bean, or with a null counter, the user is never locked.
		return settings != null && settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PCI_PASS_MANAGEMENT) && user.getIllegalPasswordCounter() != null
				&& user.getIllegalPasswordCounter() >= MAX_ILLEGAL_PASSWORD_COUNT;
	}

	public void increaseUsersIlegalPasswordLockingCounter(MarinaProxy marinaProxy, String username) {
		Nuser user = findUser(username);
		if (user != null) {
			// A null counter starts at 1. An unknown username is ignored without error.
			user.setIllegalPasswordCounter(user.getIllegalPasswordCounter() == null ? 1 : user.getIllegalPasswordCounter() + 1);
			em.merge(user);
		}
	}

	public String generateNewLoginTokenForUser(Nuser nuser) {
		Nuser user = nuser == null || nuser.getId() == null ? null : em.find(Nuser.class, nuser.getId());
		if (user == null) {
			return null;
		}
		// 24 random bytes become a 48-character hex token. Only its SHA-256 hex is stored, and it
		// replaces any earlier token, so the plain token exists only in the return value.
		byte[] bytes = new byte[24];
		new SecureRandom().nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b));
		}
		user.setLoginToken(hashPassword(token.toString()));
		user.setLoginTokenValidTo(LocalDateTime.now().plusDays(LOGIN_TOKEN_VALID_DAYS));
		em.merge(user);
		return token.toString();
	}

	public Nuser checkLoginTokenValidityForUsername(String username, String loginToken) {
		Nuser user = findUser(username);
		// Returns null for a missing user, token or expiry, for an inactive user, or when the
		// expiry time has passed.
		if (user == null || loginToken == null || user.getLoginToken() == null || !"Y".equals(user.getAkt())
				|| user.getLoginTokenValidTo() == null || user.getLoginTokenValidTo().isBefore(LocalDateTime.now())) {
			return null;
		}
		// An exact comparison is enough because both the stored and the fresh hash come from the
		// same lower-case %02x formatting.
		return user.getLoginToken().equals(hashPassword(loginToken)) ? user : null;
	}

	/**
	 * Clears both the token and its expiry, so the next token check fails; an unknown user does
	 * nothing.
	 */
	public void deleteLoginTokenForUser(Nuser nuser) {
		Nuser user = nuser == null || nuser.getId() == null ? null : em.find(Nuser.class, nuser.getId());
		if (user != null) {
			user.setLoginToken(null);
			user.setLoginTokenValidTo(null);
			em.merge(user);
		}
	}

	/**
	 * Reloads the user so that the flag reflects the database and not the session copy.
	 */
	public boolean checkIfUserMustChangePassword(MarinaProxy marinaProxy, Nuser nuser) {
		Nuser user = nuser == null || nuser.getId() == null ? null : em.find(Nuser.class, nuser.getId());
		return user != null && "Y".equals(user.getMustChangePassword());
	}

	/**
	 * A null or non-positive setting turns expiry off. Otherwise a user with no change date counts
	 * as expired, and with 90 days a password changed 100 days ago has expired.
	 */
	public boolean checkIfPasswordExpired(MarinaProxy marinaProxy, Nuser nuser) {
		Integer days = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_EXPIRED_DAYS);
		Nuser user = nuser == null || nuser.getId() == null ? null : em.find(Nuser.class, nuser.getId());
		if (user == null || days == null || days <= 0) {
			return false;
		}
		return user.getPasswordChangeDate() == null || user.getPasswordChangeDate().plusDays(days).isBefore(LocalDateTime.now());
	}

	/**
	 * Adds one translated line for each enabled rule. A null or non-positive minimum length adds
	 * no line.
	 */
	public List<String> buildPasswordPolicy(MarinaProxy marinaProxy) {
		List<String> policy = new ArrayList<>();
		Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_MIN_LENGTH);
		if (minLength != null && minLength > 0) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MIN_LENGTH", String.valueOf(minLength)));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_NUMBER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_UC_LETTER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_UC_LETTER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_LC_LETTER)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_LC_LETTER"));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_SIGNS)) {
			policy.add(marinaProxy.getTranslation("PASSWORD_MANDATORY_SIGNS"));
		}
		return policy;
	}

	public void checkPasswordPolicy(MarinaProxy marinaProxy, String password) throws LoginException {
		Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_MIN_LENGTH);
		// Any failing rule gives the same message. An empty password always fails. The signs rule
		// rejects a password made only of letters and digits, and the repeat rule rejects two
		// equal characters in a row, so "Abcc12" fails on "cc".
		if (password == null || password.isEmpty() || (minLength != null && password.length() < minLength)
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER) && !password.matches(".*\\d.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_UC_LETTER) && !password.matches(".*\\p{Lu}.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_LC_LETTER) && !password.matches(".*\\p{Ll}.*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_SIGNS) && password.matches("[\\p{L}\\d]*"))
				|| (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK) && password.matches(".*(.)\\1.*"))) {
			throw new LoginException(translation(marinaProxy, "PASSWORD_DOES_NOT_MATCH_POLICY"));
		}
	}

	/**
	 * The current plain password is checked first, then that the two new entries are equal. Two
	 * null entries count as equal, but the policy check then rejects the null password.
	 */
	public void changePassword(MarinaProxy marinaProxy, Nuser nuser) throws IrmException {
		checkPassword(marinaProxy, nuser, nuser.getNuser(), nuser.getPlainPassword(), false);
		if (!Objects.equals(nuser.getNewPlainPassword(), nuser.getNewRepeatedPlainPassword())) {
			throw new LoginException(translation(marinaProxy, "PASSWORDS_MUST_MATCH"));
		}
		checkPasswordPolicy(marinaProxy, nuser.getNewPlainPassword());
		Nuser user = em.find(Nuser.class, nuser.getId());
		// Stores a new salted hash, sets the change date to now, and clears both the must-change
		// flag and the failure counter.
		user.setPassword(saltAndHashPassword(nuser.getNewPlainPassword()));
		user.setPasswordChangeDate(LocalDateTime.now());
		user.setMustChangePassword("N");
		user.setIllegalPasswordCounter(0);
		em.merge(user);
		// Copies the new values onto the caller's object so that the session copy matches the
		// database without a reload.
		nuser.setPassword(user.getPassword());
		nuser.setPasswordChangeDate(user.getPasswordChangeDate());
		nuser.setMustChangePassword("N");
	}

	public void resetPassword(MarinaProxy marinaProxy, String username) throws IrmException {
		Nuser user = findUser(username);
		if (user == null) {
			throw new IrmException(translation(marinaProxy, "USER_NOT_FOUND"));
		}
		if (user.getEmail() == null || user.getEmail().trim().isEmpty()) {
			throw new IrmException(translation(marinaProxy, "USER_HAS_NO_EMAIL"));
		}
		SecureRandom random = new SecureRandom();
		StringBuilder password = new StringBuilder();
		// Ten characters, each drawn from the 56-character set by SecureRandom.
		for (int i = 0; i < 10; i++) {
			password.append(TEMPORARY_PASSWORD_CHARS.charAt(random.nextInt(TEMPORARY_PASSWORD_CHARS.length())));
		}
		// The salted hash is merged before the e-mail is built. The user must then change the
		// password, and the plain value is kept only in the e-mail content.
		user.setPassword(saltAndHashPassword(password.toString()));
		user.setMustChangePassword("Y");
		user.setIllegalPasswordCounter(0);
		em.merge(user);
		Email email = new Email();
		email.setPosiljatelj(emails.getDefaultFromEmailAddress(marinaProxy.getUser()));
		email.setPrejemnik(user.getEmail());
		email.setZadeva(translation(marinaProxy, "PASSWORD_RESET"));
		email.setContent(marinaProxy.getTranslation("PASSWORD_RESET_EMAIL_TEXT", user.getNuser(), password.toString()));
		// Sent without attachments, through the sender address that EmailsEJB provides for the
		// current user.
		emails.insertOrUpdateEmailWithAttachmentsAndSend(marinaProxy, email, new ArrayList<>(), new ArrayList<>());
	}
}
