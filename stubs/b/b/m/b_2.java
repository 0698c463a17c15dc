// Stand-in for the framework's local-notification callback (b.b.m.b_2).
package b.b.m;

public interface b_2 {
    void a(String notificationId);
}
