/*
 * Small working replacement for the developer's rate-dialog library (not fetched): an e-mail's
 * address, subject and message.
 */
package dk.meltatec.rate.dialog.email;

public class EmailContent {

    private final String address;
    private final String subject;
    private final String message;

    public EmailContent(String address, String subject, String message) {
        this.address = address;
        this.subject = subject;
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }
}
