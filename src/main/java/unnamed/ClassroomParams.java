package unnamed;

import java.util.List;

/** What a classroom is created with: the group it starts from, who to call and the course media. */
public class ClassroomParams {
    public String fromCid;
    public List<Long> calleeList;
    public String startSource;
    public String mediaId;
    public String mediaFileType;
}
