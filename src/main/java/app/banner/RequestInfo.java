package app.banner;

public final class RequestInfo {
    public String method;
    public String[] parts;
    public boolean flag1;
    public boolean flag2;
}
